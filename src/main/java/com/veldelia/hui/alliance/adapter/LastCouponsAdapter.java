/*
 * Fills coupon product rows of a list with the product image, title, sales, coupon amount, price
 * after coupon and earning. A row tap is reported with its position and type "list" to an optional
 * listener. Every text is built by joining the bean's values as given.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResHomeListBean;

import java.util.List;

public class LastCouponsAdapter extends BaseListAdapter<ResHomeListBean.ResultBean.ProductsBean> {

    private Context context;
    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public LastCouponsAdapter(Context context, List<ResHomeListBean.ResultBean.ProductsBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResHomeListBean.ResultBean.ProductsBean item, final int position) {
        LinearLayout sItem = holder.getView(R.id.sItem);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView mSales = holder.getView(R.id.mSales);
        TextView sCoupon = holder.getView(R.id.sCoupon);
        TextView sPrice = holder.getView(R.id.sPrice);
        TextView sGain = holder.getView(R.id.sGain);
        ImageView sImg = holder.getView(R.id.sImg);
        glide(context, item.getItempic(), sImg);
        sTitle.setText(item.getItemtitle());
        // TextUtils.isEmpty treats null as empty, so a missing or empty sales value shows "0人已买".
        // Otherwise a value such as "120" gives "月销: 120".
        mSales.setText(TextUtils.isEmpty(item.getItemsale()) ? "0人已买" : "月销: " + item.getItemsale());
        // Values are joined as strings: couponmoney "5" gives "劵 5 元", and a null would show as
        // "null".
        sCoupon.setText("劵 " + item.getCouponmoney() + " 元");
        sPrice.setText("券后价 ¥" + item.getItemendprice());
        sGain.setText("赚" + item.getTkmoney() + "元");
        // The whole row is the tap target, and it reports the position from this bind.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "list");
                }
            }
        });
    }
}
