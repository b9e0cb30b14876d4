/*
 * Shows a recycler list of pictures, loading each item's image address into the row's mPic view
 * through the base adapter's glide helper. It binds nothing else and handles no clicks.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResHomePicBean;

import java.util.List;

public class HomePicAdapter extends XRecyclerAdapter<ResHomePicBean.ResultBean> {

    public HomePicAdapter(Context context, List<ResHomePicBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResHomePicBean.ResultBean item, int position) {
        XImageView mPic = holder.getView(R.id.mPic);
        glide(item.getImg(), mPic);
    }
}
