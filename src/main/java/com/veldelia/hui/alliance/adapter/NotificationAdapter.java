/*
 * Binds notification rows with a name, body text and time, and shows an unread marker for entries
 * whose is_read is 0. Taps and long presses on the row container go to two separate optional
 * listeners, each receiving only the position. Each listener is null-checked on every event, so a
 * host can register either, both or neither. The adapter never changes is_read, so to clear the
 * marker the host must update the bean and refresh the list.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResNotificationBean;

import java.util.List;

public class NotificationAdapter extends XRecyclerAdapter<ResNotificationBean.ResultBean> {

    private NoticeClickListener onNoticeClickListener;

    public void setOnNoticeClickListener(NoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    private NoticeLongClickListener onNoticeLongClickListener;

    public void setOnNoticeLongClickListener(NoticeLongClickListener onNoticeLongClickListener) {
        this.onNoticeLongClickListener = onNoticeLongClickListener;
    }

    public NotificationAdapter(Context context, List<ResNotificationBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNotificationBean.ResultBean bean, final int position) {
        holder.setText(R.id.mNoticeName, bean.getName());
        holder.setText(R.id.mNoticeDesc, bean.getContont());
        holder.setText(R.id.mNoticeDate, bean.getTime());

        // Any is_read other than 0 hides the marker. GONE, rather than INVISIBLE, also removes the
        // space the marker took in the row layout.
        holder.getView(R.id.mNoticeFlag).setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);

        LinearLayout mNoticeItem = holder.getView(R.id.mNoticeItem);
        mNoticeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoticeClickListener != null) {
                    onNoticeClickListener.onNoticeClick(position);
                }
            }
        });

        mNoticeItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The press is consumed even when no long-press listener is set.
                if (onNoticeLongClickListener != null) {
                    onNoticeLongClickListener.onNoticeLongClick(position);
                }
                // Returning true consumes the long press, so the plain click listener does not run
                // when the finger lifts.
                return true;
            }
        });
    }

    /**
     * Separate from the long-press interface, so each callback can be set on its own.
     */
    public interface NoticeClickListener {
        void onNoticeClick(int position);
    }

    public interface NoticeLongClickListener {
        void onNoticeLongClick(int position);
    }
}
