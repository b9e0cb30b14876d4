/*
 * Builds BaseQuickAdapter lists of video-shopping goods in one-column or two-column layouts, and
 * both layouts share one binding and click routine. videoAdapter binds each item's picture, title,
 * post-coupon price and monthly sales. On a tap it posts a sticky EventBean describing the goods
 * and then starts the detail screen, so that screen finds the event waiting. setImg loads the
 * pictures with Glide.
 */
package com.veldelia.hui.alliance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.bean.EventBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.bean.VideoListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频购列表的适配器（单列、两列）和图片加载
 */
public class AdapterUtil {

    /**
     * 单列
     */
    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter(Context context) {
        return videoAdapter(context, R.layout.item_video_line);
    }

    /**
     * 两列
     */
    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter2(Context context, Activity activity) {
        // Here activity, not context, becomes the Context that starts the detail screen.
        return videoAdapter(activity, R.layout.item_video_list);
    }

    /**
     * 商品图、标题、券后价、销量；点击进入商品详情（标题、商品id、类型"1"）
     */
    private static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> videoAdapter(final Context context, int layoutId) {
        // The adapter variable is final so the click listener below can read items from it by
        // position.
        final BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> adapter = new BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListBean.ResultBean item) {
                setImg(helper.getView(R.id.mPic), item.getItempic());
                helper.setText(R.id.mTitle, item.getItemtitle())
                        .setText(R.id.mPrice, "券后价 ¥" + item.getItemendprice())
                        .setText(R.id.mSales, "月销: " + item.getItemsale());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                VideoListBean.ResultBean item = adapter.getItem(position);
                // The event is posted as sticky before startActivity so it is still available to
                // the detail screen, which subscribes only after it is created. Its fields are the
                // short title, the item id and the type "1".
                EventBus.getDefault().postSticky(new EventBean(item.getItemshorttitle(), item.getItemid(), "1"));
                context.startActivity(new Intent(context, AppShopDetailActivity.class));
            }
        });
        return adapter;
    }

    public static void setImg(ImageView imageView, String url) {
        // Glide is bound to the ImageView's own context, so callers pass only the view and the
        // URL.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
