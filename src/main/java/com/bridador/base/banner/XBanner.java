/*
 * A subclass of XBannerView that adds no behaviour; both constructors pass straight through, so
 * layouts can use either class.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述： 轮播图控件，setAdapter(BannerAdapter) 显示图片列表
 */
public class XBanner extends XBannerView {

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
