/*
 * Binds recommended categories, each with an image and a title, and forwards a tap on the sItem
 * container as the row position plus the type "cate". Only sItem carries the click handler, so
 * only taps on sItem are reported.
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
import com.veldelia.hui.alliance.bean.ResRecommendCateBean;

import java.util.List;

/**
 * 精选推荐分类，点击以 "cate" 回调
 */
public class CateListAdapter extends BaseListAdapter<ResRecommendCateBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public CateListAdapter(Context context, List<ResRecommendCateBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResRecommendCateBean.ResultBean item, final int position) {
        LinearLayout sItem = holder.getView(R.id.sItem);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        // The image comes from getImg and the text from getTitle on this bean, unlike the pic and
        // name fields used by the home grid beans.
        glide(context, item.getImg(), sImg);
        sTitle.setText(item.getTitle());
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing.
                if (listener != null) {
                    listener.onAppItemClick(position, "cate");
                }
            }
        });
    }
}
