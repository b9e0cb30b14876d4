/*
 * Renders a display-only list of invited members, each row showing an avatar, nickname, level name
 * and invitation count; no click handling is registered. The avatar falls back to a bundled
 * default drawable when the member has no avatar address.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResMarketListBean;

import java.util.List;

public class MarketListAdapter extends BaseListAdapter<ResMarketListBean.ResultBean.DataBean> {

    public MarketListAdapter(Context context, List<ResMarketListBean.ResultBean.DataBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResMarketListBean.ResultBean.DataBean bean, int position) {
        CircleImageView sAvatar = holder.getView(R.id.sAvatar);
        TextView sNickName = holder.getView(R.id.sNickName);
        TextView sLevel = holder.getView(R.id.sLevel);
        TextView sCount = holder.getView(R.id.sCount);

        // TextUtils.isEmpty treats both null and "" as empty, so either case takes the
        // default-avatar branch.
        if (!TextUtils.isEmpty(bean.getWeixin_avatar())) {
            glide(context, bean.getWeixin_avatar(), sAvatar);
        } else {
            glide(context, R.drawable.icon_default_avatar, sAvatar);
        }
        sNickName.setText(bean.getNick_name());

        sLevel.setText(bean.getLevel_name());

        // Reads "successfully invited N people"; for example, a fans value of 12 yields 成功邀请12人.
        sCount.setText("成功邀请" + bean.getFans() + "人");
    }

}
