/*
 * Fills AbsListView rows with goods: each row shows the item's name, its content text and a
 * picture loaded with Glide into the row's ImageView.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.GGoodBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GGoodAdapter extends CommonAdapter<GGoodBean.ResultBean> {
    /**
     * Kept here for the Glide.with call in convert.
     */
    private final Context context;

    public GGoodAdapter(Context context, int layoutId, List<GGoodBean.ResultBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GGoodBean.ResultBean item, int position) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.desc, item.getContent());
        ImageView iv  = holder.getView(R.id.iv);
        Glide.with(context).load(item.getPic_url()).into(iv);
    }

}
