/*
 * Shows each label of a fuel station as plain text in mLabel, taken from the label's name, with no
 * click handling.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResNativeOilBean;

import java.util.List;

/**
 * 加油站标签
 */
public class OilLabelAdapter extends BaseListAdapter<ResNativeOilBean.ResultBean.LabelMapBean> {

    public OilLabelAdapter(Context context, List<ResNativeOilBean.ResultBean.LabelMapBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResNativeOilBean.ResultBean.LabelMapBean item, int position) {
        TextView mLabel = holder.getView(R.id.mLabel);
        mLabel.setText(item.getName());
    }
}
