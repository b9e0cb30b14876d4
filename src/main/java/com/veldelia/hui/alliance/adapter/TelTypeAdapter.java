/*
 * Shows phone top-up amounts as tiles with the face value and sale price, and reports the position
 * of a tapped tile to the listener. The adapter never changes the select flags itself. For the
 * dark background to move, the caller must set the flags on the beans and refresh the list.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResTelTypeBean;

import java.util.List;

/**
 * 话费面额, 选中的一项按 select 标记显示
 */
public class TelTypeAdapter extends BaseListAdapter<ResTelTypeBean.ResultBean> {

    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public TelTypeAdapter(Context context, List<ResTelTypeBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(BaseHolder holder, ResTelTypeBean.ResultBean bean, final int position) {
        View mItem = holder.getView(R.id.mItem);
        // select true gives the dark yellow background and false gives the light one.
        mItem.setBackgroundResource(bean.isSelect() ? R.drawable.app_yellow_dark_without_stroke : R.drawable.app_yellow_light_without_stroke);
        ((TextView) holder.getView(R.id.mDuration)).setText(bean.getMoney());
        ((TextView) holder.getView(R.id.mPrice)).setText("售价 " + bean.getPrice() + "元");
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }
            }
        });
    }
}
