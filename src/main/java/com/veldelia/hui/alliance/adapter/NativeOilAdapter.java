/*
 * Binds each gas station row with its name, price, oil grade, distance, discount, address and
 * logo. Each row also gets an inner list of label tags, built by a new OilLabelAdapter. Only the
 * navigation view is clickable. Its taps go to this adapter's own listener interface, which passes
 * the tapped view along with the position.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XListView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResNativeOilBean;

import java.util.List;

public class NativeOilAdapter extends XRecyclerAdapter<ResNativeOilBean.ResultBean> {

    private OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public NativeOilAdapter(Context context, List<ResNativeOilBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeOilBean.ResultBean bean, final int position) {
        holder.setText(R.id.mOilName, bean.getGasName());
        // Adds a ¥ prefix to priceYfq as given, without formatting or rounding.
        holder.setText(R.id.mOilPrice, "¥" + bean.getPriceYfq());
        holder.setText(R.id.mOilType, bean.getOilName());
        holder.setText(R.id.mDistance, bean.getJuli());

        // Reads "reduced by X" using the cheap_money value.
        holder.setText(R.id.mOilDiscount, "已降" + bean.getCheap_money());
        holder.setText(R.id.mAddress, bean.getGasAddress());

        CircleImageView mAvatar = holder.getView(R.id.mAvatar);
        glide(bean.getGasLogoSmall(), mAvatar);

        XListView mTags = holder.getView(R.id.mTags);
        List<ResNativeOilBean.ResultBean.LabelMapBean> labelMap = bean.getLabelMap();
        // Hidden when the label list is null or empty, so a station without labels takes no space
        // for tags.
        mTags.setVisibility(labelMap == null || labelMap.size() < 1 ? View.GONE : View.VISIBLE);

        if (labelMap != null && labelMap.size() > 0) {
            // Builds a new inner adapter on every bind, using the inherited mContext and the
            // shared label item layout.
            OilLabelAdapter mOilLabelAdapter = new OilLabelAdapter(mContext, labelMap, R.layout.ui_oil_label_item_layout);
            mTags.setAdapter(mOilLabelAdapter);
        }

        holder.getView(R.id.mNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(v, position);
                }
            }
        });
    }


    /**
     * Carries the clicked view as well as the position, unlike the Api listeners used by the other
     * adapters.
     */
    public interface OnAppItemClickListener {
        void onAppItemClick(View v, int position);
    }
}
