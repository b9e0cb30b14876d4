/*
 * Brand product list that reuses AppListActivity and overrides only the title and the fetch. The
 * fetch passes the fixed arguments "3" and "0" plus the current page and the type handed in.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppListActivity;

/**
 * 品牌馆：品牌商品列表（t "3"，默认排序）
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppHomeBrandActivity extends AppListActivity {

    @Override
    protected void initView() {
        setTitleText("品牌馆");
    }

    @Override
    protected void getList(String type) {
        sHttpManager.getProductList(this, "3", "0", page, type, this);
    }
}
