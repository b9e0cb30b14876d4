/*
 * Fills rows of a service list with a thumbnail, title, introduction line and button label. The
 * label depends on the item's list type, and longer introductions get one colored character.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMainCommonBean;

import java.util.List;

public class MainCommonAdapter extends BaseListAdapter<ResMainCommonBean.ResultBean.DataBean> {

    public MainCommonAdapter(Context context, List<ResMainCommonBean.ResultBean.DataBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final ResMainCommonBean.ResultBean.DataBean item, final int position) {
        ImageView sAvatar = holder.getView(R.id.sAvatar);
        TextView sTitle = holder.getView(R.id.sTitle);
        TextView sDiscount = holder.getView(R.id.sDiscount);
        TextView mGo = holder.getView(R.id.mGo);

        // The default label is set first so that a row bound earlier to list type "3" does not
        // keep "立即申请".
        mGo.setText("立即充值");
        // Checking isEmpty first keeps equals from being called on a null listtype.
        if (!TextUtils.isEmpty(item.getListtype()) && item.getListtype().equals("3")){
            mGo.setText("立即申请");
        }

        glide(context, item.getThumb(), sAvatar);

        sTitle.setText(item.getTitle());

        // highlight the third character of longer introductions
        if (item.getIntroduction().length() > 4){
            SpannableStringBuilder style = new SpannableStringBuilder(item.getIntroduction());
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#dc6318")), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sDiscount.setText(style);
        }else {
            sDiscount.setText(item.getIntroduction());
        }
    }
}
