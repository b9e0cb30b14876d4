package com.veldelia.hui.alliance.activity.home;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.ChargeRecordAdapter;
import com.veldelia.hui.alliance.bean.ResChargeRecordBean;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录: 粘性事件的 tag 为充值类型 ("tel")
 */
@Bind(layoutId = R.layout.ui_payment_list)
public class AppChargeRecordActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    private SmartRefreshLayout smart;
    private ChargeRecordAdapter adapter;
    private final List<ResChargeRecordBean.ResultBean> dataList = new ArrayList<>();
    protected int page = 1;

    @Override
    protected void initView() {
        setTitleText("充值记录");
        initEventBus(this);
        smart = findViewById(R.id.smart);
        smart.setEnableAutoLoadMore(false);
        adapter = new ChargeRecordAdapter(this, dataList, R.layout.ui_media_record_item);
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

    protected void load() {
        sHttpManager.getChargeRecode(this, TOKEN, bean.getTag(), page, "record", this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String tag) {
        ResChargeRecordBean recordBean = gson(o, ResChargeRecordBean.class);
        if (codeError(recordBean.getCode())) {
            toast(recordBean.getMsg());
        } else {
            if (page == 1)
                dataList.clear();
            dataList.addAll(recordBean.getResult());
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
