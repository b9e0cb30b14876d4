/*
 * Binds today's recommended goods: picture, short title, monthly sales, coupon value, price after
 * coupon and commission, each shown with a text label. A tap on the sItem container reports the
 * row position with the type "recommend_list" to the listener, which can look up the item by that
 * position.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResRecommendListBean;

import java.util.List;

/**
 * 今日推荐商品，点击以 "recommend_list" 回调
 */
public class RecommendListAdapter extends BaseListAdapter<ResRecommendListBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public RecommendListAdapter(Context context, List<ResRecommendListBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResRecommendListBean.ResultBean item, final int position) {
        LinearLayout sItem = holder.getView(R.id.sItem);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView mSales = holder.getView(R.id.mSales);
        TextView sCoupon = holder.getView(R.id.sCoupon);
        TextView sPrice = holder.getView(R.id.sPrice);
        TextView sGain = holder.getView(R.id.sGain);
        // The text is built by string concatenation, so a null field prints as "null" after its
        // label, for example "月销: null".
        glide(context, item.getMain_pic(), sImg);
        sTitle.setText(item.getD_title());
        mSales.setText("月销: " + item.getSales());
        sCoupon.setText("劵 " + item.getCoupon_price() + " 元");
        sPrice.setText("券后价 ¥" + item.getActual_price());
        sGain.setText("赚" + item.getCommission() + "元");
        // A new handler on each convert keeps a recycled row reporting its current position.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "recommend_list");
                }
            }
        });
    }
}
