/*
 * Binds coupon results into list rows through the base list adapter, which supplies the holder and
 * calls convert once per row with that row's item. Each row gets the coupon thumbnail, face value,
 * name and end time.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResCouponsListBean;

import java.util.List;

public class CouponsListAdapter extends BaseListAdapter<ResCouponsListBean.ResultBean> {

    public CouponsListAdapter(Context context, List<ResCouponsListBean.ResultBean> resultBeans, int layout) {
        super(context, resultBeans, layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder baseHolder, ResCouponsListBean.ResultBean resultBean, int position) {
        ImageView mAvatar = baseHolder.getView(R.id.mAvatar);
        TextView mPrice = baseHolder.getView(R.id.mPrice);
        TextView mTitle = baseHolder.getView(R.id.mTitle);
        TextView mEndTime = baseHolder.getView(R.id.mEndTime);
        TextView mRule = baseHolder.getView(R.id.mRule);
        // Loads the thumbnail through the base adapter's glide helper, using the context held by
        // the base class.
        glide(context, resultBean.getThumb(), mAvatar);
        mPrice.setText(resultBean.getFace_val());
        mTitle.setText(resultBean.getCoupon_name());
        // The end time is shown after a fixed validity label; SetTextI18n is suppressed for this
        // concatenation.
        mEndTime.setText("有效期至: " + resultBean.getEnd_time());
    }

}
