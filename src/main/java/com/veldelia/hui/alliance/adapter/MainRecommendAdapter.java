/*
 * Binds each recommended result into a card whose image is loaded from the bean's img value. A tap
 * on the card goes to one optional listener as the row position plus the fixed tag "recommend".
 * The tag lets a shared listener tell these clicks apart from other adapters using the same
 * callback interface.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMainRecommendBean;

import java.util.List;

public class MainRecommendAdapter extends BaseListAdapter<ResMainRecommendBean.ResultBean> {

    /**
     * Optional; while it is null, card taps do nothing.
     */
    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public MainRecommendAdapter(Context context, List<ResMainRecommendBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(BaseHolder holder, final ResMainRecommendBean.ResultBean bean, int position) {
        CardView cardView = holder.getView(R.id.cardView);
        ImageView sImg = holder.getView(R.id.sImg);

        glide(context, bean.getImg(), sImg);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one this row was bound with, so the listener must index
                    // into the same list given to the constructor.
                    listener.onAppItemClick(position, "recommend");
                }
            }
        });
    }

}
