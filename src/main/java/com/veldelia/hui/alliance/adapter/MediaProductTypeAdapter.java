/*
 * Shows the available product types as selectable labels in a recycler list: the checked type gets
 * the dark background and the rest the light one. Taps are reported as the position with the tag
 * "type". Selection lives only in each bean's check flag, which the click handler must update
 * before the list is redrawn.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductTypeAdapter extends XRecyclerAdapter<ResMediaProductBean.DataBean.ListBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public MediaProductTypeAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMediaProductBean.DataBean.ListBean bean, final int position) {

        TextView mProductType = holder.getView(R.id.mProductType);

        mProductType.setText(bean.getType_name());
        // Uses the same pair of drawables as the price adapter, so selected types and selected
        // prices look alike.
        mProductType.setBackgroundResource(bean.isCheck() ? R.drawable.app_yellow_dark_without_stroke : R.drawable.app_yellow_light_without_stroke);

        mProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "type");
                }
            }
        });
    }
}
