/*
 * Fills rows from the same data as MainCommonAdapter, using a layout with a second image. It binds
 * the thumbnail, the img picture, the title and the introduction as plain text, with no colored
 * span and no button label.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMainCommonBean;

import java.util.List;

public class MainCommonAdapter1 extends BaseListAdapter<ResMainCommonBean.ResultBean.DataBean> {

    public MainCommonAdapter1(Context context, List<ResMainCommonBean.ResultBean.DataBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final ResMainCommonBean.ResultBean.DataBean item, final int position) {
        ImageView sAvatar = holder.getView(R.id.sAvatar);
        ImageView sImg = holder.getView(R.id.sImg);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sDiscount = holder.getView(R.id.sDiscount);

        // Both images load through the base adapter's glide helper with the adapter's context; a
        // recycled row gets both replaced on each bind.
        glide(context, item.getThumb(), sAvatar);

        glide(context, item.getImg(), sImg);

        sTitle.setText(item.getTitle());

        sDiscount.setText(item.getIntroduction());
    }
}
