/*
 * Binds the home page's top category grid. Each cell shows an icon loaded with glide and a name. A
 * tap on the whole cell reports its position with the type "cate" to the listener set through
 * setOnAppItemWithTypeClickListener.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.HomeGridInfo;

import java.util.List;

/**
 * 首页顶部分类格子：图标和名称，点击以类型 "cate" 回调
 */
public class CateGridViewAdapter extends BaseListAdapter<HomeGridInfo> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public CateGridViewAdapter(Context context, List<HomeGridInfo> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, HomeGridInfo item, final int position) {
        ImageView mIcon = holder.getView(R.id.mIcon);
        TextView mName = holder.getView(R.id.mName);
        glide(context, item.getPic(), mIcon);
        mName.setText(item.getName());
        // The click handler is set again on each convert, replacing the one from the view's
        // previous item, so a recycled cell reports its current position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onAppItemClick(position, "cate");
                }
            }
        });
    }
}
