/*
 * Binds nearby-merchant rows with a thumbnail, name, distance in kilometres and description. A tap
 * on the row container goes to an optional listener with only the position. Images are loaded
 * through the static XUtils.glide helper, which needs a context, so the adapter keeps its own copy
 * of the constructor's one.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.utils.XUtils;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMerchantListBean;

import java.util.List;

public class MerchantAdapter extends XRecyclerAdapter<ResMerchantListBean.ResultBean> {

    /**
     * Copy of the constructor's context; used only by the image load in bind.
     */
    private Context context;
    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public MerchantAdapter(Context context, List<ResMerchantListBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bind(XRecyclerHolder holder, ResMerchantListBean.ResultBean bean, final int position) {

        LinearLayout sItem = holder.getView(R.id.sItem);

        ImageView sImg = holder.getView(R.id.sImg);
        TextView sName = holder.getView(R.id.sName);
        TextView sDistance = holder.getView(R.id.sDistance);
        TextView sDesc = holder.getView(R.id.sDesc);

        XUtils.glide(context, bean.getThumb(), sImg);
        sName.setText(bean.getName());
        // Prints the distance as given with a "km" suffix, for example 1.5 becomes "距离: 1.5km"
        // (distance: 1.5km). No unit conversion or rounding happens here.
        sDistance.setText("距离: " + bean.getDistance() + "km");
        sDesc.setText(bean.getContent());

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets only the position, with no type tag or view, so it cannot
                    // tell this list apart from another one sharing it.
                    listener.onAppItemClick(position);
                }
            }
        });
    }
}
