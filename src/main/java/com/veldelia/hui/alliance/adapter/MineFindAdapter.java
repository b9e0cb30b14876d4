/*
 * Displays each message entry as a single image loaded from its thumbnail address. The adapter
 * sets no text and no click handling, so any interaction must be attached by the list that hosts
 * it.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.HomeMsg;

import java.util.List;

public class MineFindAdapter extends BaseListAdapter<HomeMsg.ResultBean> {

    public MineFindAdapter(Context context, List<HomeMsg.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(BaseHolder holder, HomeMsg.ResultBean bean, int position) {
        ImageView iv = holder.getView(R.id.iv);
        glide(context, bean.getThumb(), iv);
    }
}
