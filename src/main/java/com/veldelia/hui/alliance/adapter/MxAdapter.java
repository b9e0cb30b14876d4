/*
 * Formats ledger detail rows with an intro, a creation time and an amount in yuan. It uses the
 * generic CommonAdapter view holder rather than the base-library adapters.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.MxBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class MxAdapter extends CommonAdapter<MxBean.ResultBean> {

    /**
     * Fixed at construction; a value of 2 makes amounts show with a leading plus sign.
     */
    private final int type;

    public MxAdapter(Context context, int layoutId, ArrayList<MxBean.ResultBean> data, int type) {
        super(context, layoutId, data);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, MxBean.ResultBean item, int position) {
        holder.setText(R.id.title, item.getIntro());
        holder.setText(R.id.time, item.getCreatetime());
        if (type == 2) {
            // For example, money 5 with type 2 shows "+5元". Any other type shows "5元", so a sign
            // appears only if it is already part of the value.
            holder.setText(R.id.money, "+" + item.getMoney() + "元");
        } else {
            holder.setText(R.id.money, item.getMoney() + "元");
        }
    }
}
