/*
 * Shows a paged group list in a RecyclerView inside a SmartRefreshLayout. Every request goes
 * through sHttpManager.getGroupList with a tag: "list" for the first page and "more" for later
 * ones. response routes each reply by that tag; setData replaces the list and adapter, and setMore
 * appends rows and advances page. Pull-to-refresh resets to page 1, and load-more asks for page +
 * 1. After any reply or error the refresh header or footer is closed, and a row tap passes that
 * row's id on to the group detail screen.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.groupon.AppGroupDetailActivity;
import com.veldelia.hui.alliance.adapter.GroupListAdapter;
import com.veldelia.hui.alliance.bean.ResGroupListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AppGroupFragment extends BaseFragment implements RxJavaCallBack, OnRefreshLoadMoreListener, Api.OnAppItemClickListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    /**
     * The page counter starts at 1. A refresh resets it to 1, and each load-more asks for the
     * next page and increments it once that page arrives.
     */
    private int page = 1;
    private GroupListAdapter adapter;
    private List<ResGroupListBean.ResultBean> groupList;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_group_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
        // With auto load-more off, the next page is fetched only when the user pulls up the
        // footer, which calls onLoadMore.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Loads page 1 with tag "list", the same request onRefresh sends.
        sHttpManager.getGroupList(getActivity(), page, "list", this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "list":
                setData(data);
                break;
            case "more":
                setMore(data);
                break;
        }
        // This runs for every tag, so the spinner stops even when setData or setMore rejected the
        // reply.
        mRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object data) {
        ResGroupListBean bean = gson(data, ResGroupListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // page rises only after a "200" reply, so a failed load-more asks for the same page again.
        // For example, with page 2 shown, a failure keeps page at 2 and the next pull again
        // requests page 3.
        page++;
        // A show value of 2 marks the last page, so the footer stops offering more.
        if (bean.getShow() == 2) mRefresh.setNoMoreData(true);
        List<ResGroupListBean.ResultBean> result = bean.getResult();
        if (result != null && result.size() > 0) {
            groupList.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    private void setData(Object data) {
        List<ResGroupListBean.ResultBean> result;
        ResGroupListBean bean = gson(data, ResGroupListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (bean.getShow() == 2) mRefresh.setNoMoreData(true);
        result = bean.getResult();
        // groupList and the adapter are replaced even when result is empty or null, so no stale
        // rows stay.
        groupList = result != null ? result : new ArrayList<>();
        adapter = new GroupListAdapter(getActivity(), groupList, R.layout.ui_group_item_layout);
        mRecycler.setAdapter(adapter);
        adapter.setOnAppItemClickListener(this);
    }

    @Override
    public void error(String msg) {
        // An error leaves page and the list unchanged, so the next pull repeats the same request.
        mRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Until a first page has arrived, a pull for more asks for that page.
        if (groupList == null) onRefresh(refreshLayout);
        else sHttpManager.getGroupList(getActivity(), page + 1, "more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getGroupList(getActivity(), page, "list", this);
    }

    @Override
    public void onAppItemClick(int position) {
        // The row's id is handed on through postSticky before the detail screen is opened.
        postSticky(null, groupList.get(position).getId());
        goTo(AppGroupDetailActivity.class);
    }
}
