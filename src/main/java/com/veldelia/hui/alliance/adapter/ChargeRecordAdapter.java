/*
 * Fills each row of the phone top-up and utility order list with the order name, account, order
 * number, paid amount, creation time and payment status; it has no click handling.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMediaRecordBean;

import java.util.List;

/**
 * 话费充值、生活缴费订单列表
 */
public class ChargeRecordAdapter extends BaseListAdapter<ResMediaRecordBean.ResultBean> {

    public ChargeRecordAdapter(Context context, List<ResMediaRecordBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    /**
     * Each value gets a Chinese label prefix. The status shows "未付款" only when pay_status is 1;
     * any other value, such as 2, shows "已付款".
     */
    @Override
    public void convert(BaseHolder holder, ResMediaRecordBean.ResultBean bean, int position) {
        ((TextView) holder.getView(R.id.mTitle)).setText(bean.getName());
        ((TextView) holder.getView(R.id.mAccount)).setText("账号: " + bean.getAccount());
        ((TextView) holder.getView(R.id.mType)).setText("订单号: " + bean.getOrder_sn());
        ((TextView) holder.getView(R.id.mPrice)).setText("¥ " + bean.getPay_money());
        ((TextView) holder.getView(R.id.mDate)).setText("创建时间: " + bean.getCreate_time());
        ((TextView) holder.getView(R.id.mRechargeStatus)).setText(bean.getPay_status() == 1 ? "未付款" : "已付款");
    }
}
