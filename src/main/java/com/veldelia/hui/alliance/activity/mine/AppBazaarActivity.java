package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MarketListAdapter;
import com.veldelia.hui.alliance.bean.ResMarketListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的市场: 我邀请的成员
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppBazaarActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    private SmartRefreshLayout smart;
    private MarketListAdapter adapter;
    private final List<ResMarketListBean.ResultBean.DataBean> dataList = new ArrayList<>();
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText("我的市场");
        smart = findViewById(R.id.smart);
        smart.setEnableAutoLoadMore(false);
        adapter = new MarketListAdapter(this, dataList, R.layout.app_market_item);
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

    private void load() {
        sHttpManager.getMarket(this, TOKEN, "1", page, "market", this);
    }

    @Override
    public void response(Object o, String tag) {
        ResMarketListBean marketBean = gson(o, ResMarketListBean.class);
        if (codeError(marketBean.getCode())) {
            toast(marketBean.getMsg());
        } else {
            if (page == 1)
                dataList.clear();
            dataList.addAll(marketBean.getResult().getData());
            adapter.notifyDataSetChanged();
        }
        smart.closeHeaderOrFooter();
    }

    @Override
    public void error(String error) {
        toast(error);
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        load();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        load();
    }
}
