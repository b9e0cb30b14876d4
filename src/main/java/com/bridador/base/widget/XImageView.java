/*
 * Plain ImageView subclass that adds no behaviour, offering only the code and XML-inflation
 * constructors.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述： 图片控件（Glide 加载目标）
 */
public class XImageView extends ImageView {

    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
