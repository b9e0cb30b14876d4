/*
 * Shows home category images in a list. Each image loads from pic_url and, when tapped, reports
 * its position with the fixed type "home_type" to an optional listener.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResHomeTypeBean;

import java.util.List;

public class HomeTypesAdapter extends BaseListAdapter<ResHomeTypeBean.ResultBean> {

    /**
     * Optional receiver of image taps; it is checked on each click, so it may be set after rows
     * are bound.
     */
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public HomeTypesAdapter(Context context, List<ResHomeTypeBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResHomeTypeBean.ResultBean item, final int position) {
        ImageView mItem = holder.getView(R.id.mItem);
        glide(context, item.getPic_url(), mItem);
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    // The type is always "home_type", so the receiver learns which item was tapped
                    // only from the position.
                    onAppItemWithTypeClickListener.onAppItemClick(position, "home_type");
                }
            }
        });
    }
}
