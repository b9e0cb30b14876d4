/*
 * Lists the oil grades offered at a station: the checked grade gets a blue outlined background and
 * the rest plain gray. No click listener is set here, so selection depends entirely on the beans'
 * check flags, which the host must change before the list is redrawn.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResRefuelDetailBean;

import java.util.List;

public class NativeOilTypeAdapter extends XRecyclerAdapter<ResRefuelDetailBean.ResultBean.OilPriceListBean> {

    public NativeOilTypeAdapter(Context context, List<ResRefuelDetailBean.ResultBean.OilPriceListBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResRefuelDetailBean.ResultBean.OilPriceListBean bean, int position) {
        holder.setText(R.id.mOilType, bean.getOilName());
        TextView mOilType = holder.getView(R.id.mOilType);
        // Both branches set a background, so each row shows its current bean's state rather than
        // whatever it showed before.
        if (bean.isCheck()) {
            mOilType.setBackgroundResource(R.drawable.app_blue_big_with_stroke);
        } else {
            mOilType.setBackgroundResource(R.drawable.app_gray_big_without_stroke);
        }
    }
}
