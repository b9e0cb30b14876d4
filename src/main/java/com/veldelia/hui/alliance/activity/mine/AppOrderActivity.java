package com.veldelia.hui.alliance.activity.mine;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.base.BaseRefreshListActivity;
import com.veldelia.hui.alliance.bean.ResOrderBean;

import java.util.List;

/**
 * 淘宝订单: 0 待付款 1 已付款 2 已完成
 */
@Bind(layoutId = R.layout.app_order_activity)
public class AppOrderActivity extends BaseRefreshListActivity<ResOrderBean.ResultBean> {

    private String orderType = "0";

    @Override
    protected void initView() {
        setTitleText("我的订单");
        initList(new BaseListAdapter<ResOrderBean.ResultBean>(this, dataList, R.layout.item_symx) {
            @Override
            public void convert(BaseHolder holder, ResOrderBean.ResultBean item, int position) {
                ((TextView) holder.getView(R.id.title)).setText(item.getTitle());
                ((TextView) holder.getView(R.id.time)).setText(item.getCreatetime());
                ((TextView) holder.getView(R.id.money)).setText(item.getMoney() + "元");
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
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
    protected void load() {
        sHttpManager.getOrder(this, TOKEN, orderType, page, "order", this);
    }

    @Override
    protected List<ResOrderBean.ResultBean> rows(Object reply) {
        ResOrderBean orderBean = gson(reply, ResOrderBean.class);
        if (!codeError(orderBean.getCode())) return orderBean.getResult();
        toast(orderBean.getMsg());
        return null;
    }
}
