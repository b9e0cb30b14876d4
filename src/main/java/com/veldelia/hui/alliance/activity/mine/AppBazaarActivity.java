/*
 * Shows the members the user invited as a paged list on top of BaseRefreshListActivity, which owns
 * dataList and page: initView hands it an adapter over dataList, load requests the current page,
 * and rows turns each reply into rows.
 */
package com.veldelia.hui.alliance.activity.mine;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MarketListAdapter;
import com.veldelia.hui.alliance.base.BaseRefreshListActivity;
import com.veldelia.hui.alliance.bean.ResMarketListBean;

import java.util.List;

/**
 * 我的市场: 我邀请的成员
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppBazaarActivity extends BaseRefreshListActivity<ResMarketListBean.ResultBean.DataBean> {

    @Override
    protected void initView() {
        setTitleText("我的市场");
        initList(new MarketListAdapter(this, dataList, R.layout.app_market_item));
    }

    @Override
    protected void load() {
        // Sends the base class's current page number; the reply comes back tagged "market".
        sHttpManager.getMarket(this, TOKEN, "1", page, "market", this);
    }

    @Override
    protected List<ResMarketListBean.ResultBean.DataBean> rows(Object reply) {
        ResMarketListBean marketBean = gson(reply, ResMarketListBean.class);
        // The result rows are returned only for a non-error code; otherwise the server message is
        // toasted and null is returned.
        if (!codeError(marketBean.getCode())) return marketBean.getResult().getData();
        toast(marketBean.getMsg());
        return null;
    }
}
