/*
 * Binds the home page zones from ResCateHomeBean results: the picture goes into mIcon and the name
 * into mName. A tap anywhere on the cell passes its position, together with the type "home_cate",
 * to the listener.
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
import com.veldelia.hui.alliance.bean.ResCateHomeBean;

import java.util.List;

/**
 * 首页四个专区：名称和图片，点击以类型 "home_cate" 回调
 */
public class CateHomeAdapter extends BaseListAdapter<ResCateHomeBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    /**
     * Can be set before or after the list is shown, because each tap reads the field at the moment
     * it happens.
     */
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public CateHomeAdapter(Context context, List<ResCateHomeBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResCateHomeBean.ResultBean item, final int position) {
        ImageView mIcon = holder.getView(R.id.mIcon);
        TextView mName = holder.getView(R.id.mName);
        glide(context, item.getPic(), mIcon);
        mName.setText(item.getName());
        // Registered again on every convert, so a reused view reports the position it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "home_cate");
                }
            }
        });
    }
}
