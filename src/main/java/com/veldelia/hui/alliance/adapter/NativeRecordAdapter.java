/*
 * Fills each fuel order row with the station name, status text, grade and litres, amount paid and
 * payment time. The adapter is display-only, with no click handling.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResNativeRecordBean;

import java.util.List;

public class NativeRecordAdapter extends XRecyclerAdapter<ResNativeRecordBean.ResultBean> {

    public NativeRecordAdapter(Context context, List<ResNativeRecordBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeRecordBean.ResultBean bean, int position) {
        holder.setText(R.id.mStationName, bean.getGasName());
        holder.setText(R.id.mPayStatus, bean.getOrderStatusName());
        // For example, an oilNo of 92 and a litre value of 30 gives "加油信息：92(30升)" (refuel info:
        // 92, 30 litres). The labels in this adapter use full-width colons.
        holder.setText(R.id.mInfo, "加油信息：" + bean.getOilNo() + "(" + bean.getLitre() + "升)");
        holder.setText(R.id.mPayPrice, "实付金额：¥" + bean.getAmountPay());
        holder.setText(R.id.mPayDate, "支付时间：" + bean.getPayTime());
    }
}
