/*
 * Shows each group-order entry as a label with a picture taken from its resid value. A tap on the
 * row container goes to an optional listener as the position plus the type string fixed at
 * construction. A screen can build one adapter per type and hand all of them a single listener,
 * which still tells the grids apart by that string.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.GroupOrderBean;

import java.util.List;

public class MakeGroupAdapter extends BaseListAdapter<GroupOrderBean> {

    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    /**
     * Set once in the constructor and passed unchanged with every click from this adapter.
     */
    private String type;

    public MakeGroupAdapter(Context context, List<GroupOrderBean> list, int layoutResId, String type) {
        super(context, list, layoutResId);
        this.type = type;
    }

    @Override
    public void convert(BaseHolder holder, GroupOrderBean bean, int position) {

        TextView tvCateName = holder.getView(R.id.tvCateName);
        ImageView ivPic = holder.getView(R.id.ivPic);

        tvCateName.setText(bean.getText());
        // The picture source here is the bean's resid value, handed to the inherited glide helper.
        glide(context, bean.getResid(), ivPic);

        LinearLayout mItem = holder.getView(R.id.mItem);
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, type);
                }
            }
        });
    }
}
