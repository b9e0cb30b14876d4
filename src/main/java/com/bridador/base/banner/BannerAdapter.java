/*
 * Supplies the pages of an XBannerView. Each page is a center-cropped ImageView that Glide fills
 * from one URL in the list, and a tap forwards the page position to the banner's click listener.
 * The ViewPager creates and removes pages through instantiateItem and destroyItem, so no page
 * views are kept here.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 描述： 轮播图适配器：每页一张网络图片，点击回调所在 XBannerView
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> images;

    public BannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(images.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded only when the adapter sits in an XBannerView; in a plain
                // ViewPager, taps do nothing.
                if (container instanceof XBannerView) {
                    ((XBannerView) container).performBannerClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
