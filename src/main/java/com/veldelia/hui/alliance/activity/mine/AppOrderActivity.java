package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝订单: 0 待付款 1 已付款 2 已完成
 */
@Bind(layoutId = R.layout.app_order_activity)
public class AppOrderActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    private SmartRefreshLayout smart;
    private BaseListAdapter<ResOrderBean.ResultBean> adapter;
    private final List<ResOrderBean.ResultBean> dataList = new ArrayList<>();
    private String orderType = "0";
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText("我的订单");
        smart = findViewById(R.id.smart);
        smart.setEnableAutoLoadMore(false);
        adapter = new BaseListAdapter<ResOrderBean.ResultBean>(this, dataList, R.layout.item_symx) {
            @Override
            public void convert(BaseHolder holder, ResOrderBean.ResultBean item, int position) {
                ((TextView) holder.getView(R.id.title)).setText(item.getTitle());
                ((TextView) holder.getView(R.id.time)).setText(item.getCreatetime());
                ((TextView) holder.getView(R.id.money)).setText(item.getMoney() + "元");
            }
        };
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);
        ((RadioGroup) findViewById(R.id.mTabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                orderType = checkedId == R.id.mTab1 ? "1" : checkedId == R.id.mTab2 ? "2" : "0";
                page = 1;
                load();
            }
        });
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        sHttpManager.getOrder(this, TOKEN, orderType, page, "order", this);
    }

    @Override
    public void response(Object o, String tag) {
        ResOrderBean orderBean = gson(o, ResOrderBean.class);
        if (codeError(orderBean.getCode())) {
            toast(orderBean.getMsg());
        } else {
            if (page == 1)
                dataList.clear();
            dataList.addAll(orderBean.getResult());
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
