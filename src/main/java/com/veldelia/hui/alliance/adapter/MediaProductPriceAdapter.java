/*
 * Lists the price options of a media product, with the checked option drawn on a darker
 * background. Each row shows a title, the amount to pay, and the official price with a
 * strikethrough. Taps are forwarded as the position with the tag "price". The adapter never
 * changes the check flag, so the click handler must update the beans and refresh the list for the
 * highlight to move.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductPriceAdapter extends BaseListAdapter<ResMediaProductBean.DataBean.ListBean.TypeBean>{

    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public MediaProductPriceAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean.TypeBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResMediaProductBean.DataBean.ListBean.TypeBean bean, final int position) {

        LinearLayout mItem = holder.getView(R.id.mItem);
        TextView mDuration = holder.getView(R.id.mDuration);
        TextView mDiscount = holder.getView(R.id.mDiscount);
        TextView mPrice = holder.getView(R.id.mPrice);

        // Both branches set a background, so the row's look always follows the current bean's
        // flag, whatever the row showed before.
        mItem.setBackgroundResource(bean.isCheck() ? R.drawable.app_yellow_dark_without_stroke : R.drawable.app_yellow_light_without_stroke);
        mDuration.setText(bean.getTitle());
        mDiscount.setText(bean.getPaymoney());
        // Reads "official price ¥ X", using goods_parvalue as given.
        mPrice.setText("官方价 ¥ " + bean.getGoods_parvalue());
        // ORs the strike-through bit into the existing paint flags instead of replacing them, so
        // flags already on the paint are kept. Repeating this on a rebound row has no further
        // effect because the bit is already set.
        mPrice.getPaint().setFlags(mPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "price");
                }
            }
        });
    }

}
