/*
 * Shows the user's orders as a paged list split by status tabs, built on BaseRefreshListActivity.
 * The tab listener rewrites orderType and restarts at page 1, and load always sends the current
 * orderType and page, so the chosen tab carries through later refreshes and page loads.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.widget.RadioGroup;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MxAdapter;
import com.veldelia.hui.alliance.base.BaseRefreshListActivity;
import com.veldelia.hui.alliance.bean.MxBean;

import java.util.List;

/**
 * 淘宝订单: 0 待付款 1 已付款 2 已完成
 */
@Bind(layoutId = R.layout.app_order_activity)
public class AppOrderActivity extends BaseRefreshListActivity<MxBean.ResultBean> {

    /**
     * Starts at "0", so the first load before any tab change asks for that status.
     */
    private String orderType = "0";

    @Override
    protected void initView() {
        setTitleText("我的订单");
        initList(new MxAdapter(this, R.layout.item_symx, dataList, 0));
    }

    @Override
    protected void initListener() {
        // Keeps whatever listeners the base sets up before adding the tab listener.
        super.initListener();
        ((RadioGroup) findViewById(R.id.mTabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // mTab1 gives "1", mTab2 gives "2", any other checked id gives "0"; e.g. checking
                // mTab2 sends orderType "2".
                orderType = checkedId == R.id.mTab1 ? "1" : checkedId == R.id.mTab2 ? "2" : "0";
                // Resets to the first page so the new status is not fetched from the old tab's
                // page.
                page = 1;
                load();
            }
        });
    }

    @Override
    protected void load() {
        sHttpManager.getOrder(this, TOKEN, orderType, page, "order", this);
    }

    @Override
    protected List<MxBean.ResultBean> rows(Object reply) {
        MxBean orderBean = gson(reply, MxBean.class);
        // The result list is returned only for a non-error code; otherwise the message is toasted
        // and null returned.
        if (!codeError(orderBean.getCode())) return orderBean.getResult();
        toast(orderBean.getMsg());
        return null;
    }
}
