/*
 * A ViewPager that holds one optional click listener. It receives page taps from BannerAdapter
 * through performBannerClick and forwards the tapped page position to that listener.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 描述： 轮播图基础控件（ViewPager），分发图片点击
 */
public class XBannerView extends ViewPager {

    private OnBannerClickListener onBannerClickListener;

    public XBannerView(Context context) {
        super(context);
    }

    public XBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Package-private, so only classes in this package, such as BannerAdapter, can trigger it;
     * with no listener set, the tap is dropped.
     */
    void performBannerClick(int position) {
        if (onBannerClickListener != null) {
            onBannerClickListener.onBannerClick(position);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
