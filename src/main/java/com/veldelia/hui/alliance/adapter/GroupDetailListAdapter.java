/*
 * Binds the sharing entries of a group detail into recycler rows. Each row shows an avatar, a
 * phone number and how many people are still needed, plus a button that reports the row's position
 * to the item click listener.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResGroupDetailBean;

import java.util.List;

public class GroupDetailListAdapter extends XRecyclerAdapter<ResGroupDetailBean.ResultBean.SharingBean> {

    private onRefreshListener onRefreshListener;

    /**
     * Read when the button is clicked, not when the row is bound, so it can be set after rows
     * exist; while it is null, clicks do nothing.
     */
    private Api.OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public void setOnRefreshListener(GroupDetailListAdapter.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }


    public GroupDetailListAdapter(Context context, List<ResGroupDetailBean.ResultBean.SharingBean> list, int layout) {
        super(context, list, layout);
    }


    @Override
    protected void bind(XRecyclerHolder xRecyclerHolder, ResGroupDetailBean.ResultBean.SharingBean sharingBean, final int position) {
        XImageView mAvatar = xRecyclerHolder.getView(R.id.mAvatar);
        // TextUtils.isEmpty covers both null and empty, so either case shows the bundled
        // placeholder avatar instead of loading a URL.
        if (TextUtils.isEmpty(sharingBean.getWeixin_avatar())) {
            glide(R.drawable.test_icon_avatar, mAvatar);
        } else {
            glide(sharingBean.getWeixin_avatar(), mAvatar);
        }
        xRecyclerHolder.setText(R.id.mPhone, sharingBean.getPhone());
        // The need count is followed by the person counter, so a need of 3 shows as "3人".
        xRecyclerHolder.setText(R.id.mNeedNum, sharingBean.getNeed() + "人");
        final TextView mMakeGroup = xRecyclerHolder.getView(R.id.mMakeGroup);
        // position is captured at bind time; each bind replaces the old listener, so a recycled
        // row reports its current position.
        mMakeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private CharSequence getTimeStr(long mss) {
        long dayMillis = 24 * 60 * 60 * 1000;
        long days = mss / dayMillis;
        long hours = (mss % dayMillis) / (60 * 60 * 1000);
        long minutes = (mss % dayMillis % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (mss % dayMillis % (60 * 60 * 1000)) % (60 * 1000) / 1000;
        String hourStr = String.valueOf(hours);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = String.valueOf(minutes);
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        String secondStr = String.valueOf(seconds);
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        if (days == 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return days + "天 " + hourStr + ":" + minuteStr + ":" + secondStr;
    }


    public interface onRefreshListener {
        void onRefresh();
    }
}
