/*
 * Binds group-buy goods into recycler rows: title, group size, group price, monthly sales,
 * struck-through original price and a picture. A tap on the whole row reports its position to the
 * item click listener.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResGroupListBean;

import java.util.List;

public class GroupListAdapter extends XRecyclerAdapter<ResGroupListBean.ResultBean> {

    /**
     * Checked at click time, so clicks are ignored while it is unset or null.
     */
    private Api.OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public GroupListAdapter(Context context, List<ResGroupListBean.ResultBean> list, int layout) {
        super(context, list, layout);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void bind(XRecyclerHolder xRecyclerHolder, ResGroupListBean.ResultBean item, final int position) {
        xRecyclerHolder.setText(R.id.mTitle, item.getGoods_name());
        // Numbers are joined to fixed labels, so a put_num of 5 shows "5人成团" and a sharing price
        // of 19.9 shows "拼团价: ¥19.9".
        xRecyclerHolder.setText(R.id.mGroup, item.getPut_num() + "人成团");
        xRecyclerHolder.setText(R.id.mGroupPrice, "拼团价: ¥" + item.getSharing_price());
        /* 销售 */
        xRecyclerHolder.setText(R.id.mSales, "月销量: " + item.getSales_num());
        TextView mOldPrice = xRecyclerHolder.getView(R.id.mOldPrice);
        mOldPrice.setText("原价: ¥" + item.getPrice());
        // Strike-through is added to the paint's other flags. This runs on every bind, so recycled
        // rows always keep the line.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        XImageView mAvatar = xRecyclerHolder.getView(R.id.mAvatar);
        // Uses the XUtils glide helper with the adapter's mContext rather than the base class's
        // glide helper.
        XUtils.glide(mContext, item.getPic(), mAvatar);
        LinearLayout mItem = xRecyclerHolder.getView(R.id.mItem);
        // Each bind sets a fresh listener, so a recycled row reports the position it was last
        // bound to.
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });

    }
}
