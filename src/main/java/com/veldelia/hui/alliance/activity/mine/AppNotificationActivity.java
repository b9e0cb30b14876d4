/*
 * Lists the user's notices; a tap marks one read and a long press deletes it. Every request
 * reports to response: the "notice" tag carries the full list, and any other reply is taken as the
 * result of an update or delete and, on success, reloads the whole list through initData. The
 * adapter is built once around dataList, which is cleared and refilled in place, so the adapter
 * keeps seeing the same list object.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.NotificationAdapter;
import com.veldelia.hui.alliance.bean.ResBaseModel;
import com.veldelia.hui.alliance.bean.ResNotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知: 点击标为已读, 长按删除
 */
@Bind(layoutId = R.layout.ui_main_recycler)
public class AppNotificationActivity extends BaseActivity implements RxJavaCallBack,
        NotificationAdapter.NoticeClickListener, NotificationAdapter.NoticeLongClickListener {

    private NotificationAdapter adapter;
    /**
     * Final and shared with the adapter; refills must change its contents rather than replace the
     * list.
     */
    private final List<ResNotificationBean.ResultBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleText("消息通知");
        RecyclerView mNoticeList = findViewById(R.id.sRecycler);
        mNoticeList.setLayoutManager(new LinearLayoutManager(this));
        // Wired to dataList before any data arrives, so the list starts empty until the first
        // reply.
        adapter = new NotificationAdapter(this, dataList, R.layout.app_notification_item);
        mNoticeList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Needs the adapter created in initView, so initView has to run first.
        adapter.setOnNoticeClickListener(this);
        adapter.setOnNoticeLongClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.pushNotice(this, TOKEN, "notice", this);
    }

    @Override
    public void onNoticeClick(int position) {
        // Sends only the notice id; the row changes on screen only after the reload that follows a
        // successful reply.
        sHttpManager.updatePush(this, TOKEN, dataList.get(position).getId(), this);
    }

    @Override
    public void onNoticeLongClick(int position) {
        // Deletion is likewise not applied locally; the row disappears when the list is fetched
        // again.
        sHttpManager.deleteNotice(this, TOKEN, dataList.get(position).getId(), this);
    }

    @Override
    public void response(Object o, String tag) {
        // Only the list request uses the tag "notice"; every other reply is handled as an update
        // or delete result.
        if (tag.equals("notice")) {
            ResNotificationBean noticeBean = gson(o, ResNotificationBean.class);
            if (codeError(noticeBean.getCode())) {
                toast(noticeBean.getMsg());
                return;
            }
            // Clearing before addAll replaces the rows instead of appending duplicates on each
            // reload.
            dataList.clear();
            dataList.addAll(noticeBean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            ResBaseModel baseModel = gson(o, ResBaseModel.class);
            if (codeError(baseModel.getCode())) {
                toast(baseModel.getMsg());
                return;
            }
            // Fetching again, rather than editing dataList here, makes the shown read state and
            // removals match the server.
            initData();
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
