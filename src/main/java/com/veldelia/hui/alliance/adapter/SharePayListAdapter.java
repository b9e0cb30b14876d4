/*
 * Shows group-buy team members as an avatar and a phone number. A member with no WeChat avatar URL
 * gets the bundled default avatar.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResCheckPayBean;

import java.util.List;

/**
 * 描述： 拼团成员列表(头像, 手机号)
 */
public class SharePayListAdapter extends XRecyclerAdapter<ResCheckPayBean.ResultBean.TeamBean> {

    public SharePayListAdapter(Context context, List<ResCheckPayBean.ResultBean.TeamBean> team, int layout) {
        super(context, team, layout);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResCheckPayBean.ResultBean.TeamBean teamBean, int position) {
        XImageView mAvatar = holder.getView(R.id.mAvatar);
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // drawable.
        if (TextUtils.isEmpty(teamBean.getWeixin_avatar())) {
            glide(R.drawable.test_icon_avatar, mAvatar);
        } else {
            glide(teamBean.getWeixin_avatar(), mAvatar);
        }
        holder.setText(R.id.mPhone, teamBean.getPhone());
    }
}
