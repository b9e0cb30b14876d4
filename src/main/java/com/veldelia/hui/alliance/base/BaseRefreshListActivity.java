/*
 * Base for pull-to-refresh list screens that page through server data. A subclass calls initList
 * with its adapter, implements load to request the current page, and implements rows to take that
 * page's items from a reply. Refresh resets page to 1 and load-more increments it. response
 * replaces dataList on page 1 and appends on later pages, then notifies the adapter.
 */
package com.veldelia.hui.alliance.base;

import android.support.annotation.NonNull;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldelia.hui.alliance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 分页列表页 (R.id.smart 里的 R.id.list)：下拉回到第一页，上拉加载下一页
 */
public abstract class BaseRefreshListActivity<T> extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    protected SmartRefreshLayout smart;
    protected final ArrayList<T> dataList = new ArrayList<>();
    protected int page = 1;
    private BaseAdapter adapter;

    /** 请求第 page 页 */
    protected abstract void load();

    /** 回复里的列表；code 出错时提示 msg 并返回 null */
    protected abstract List<T> rows(Object reply);

    /**
     * Must run before initListener, which registers a listener on smart. Auto load-more is turned
     * off, so the next page is fetched only when the user pulls up.
     */
    protected void initList(BaseAdapter adapter) {
        this.adapter = adapter;
        smart = findViewById(R.id.smart);
        smart.setEnableAutoLoadMore(false);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    public void response(Object o, String tag) {
        List<T> rows = rows(o);
        if (rows != null) {
            // The list is cleared only on page 1, so a refresh replaces the rows while later pages
            // append. For example, after pages 1 and 2 of 10 rows each, dataList holds 20.
            if (page == 1)
                dataList.clear();
            dataList.addAll(rows);
            adapter.notifyDataSetChanged();
        }
        // Runs whether rows was null or not, so the pull indicator stops after every reply.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void error(String error) {
        toast(error);
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request, so from page 3 the request is for page 4.
        page++;
        load();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        load();
    }
}
