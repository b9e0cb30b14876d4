/*
 * Lists one platform's goods through the shared goods-list screen, but queries by goods type
 * alone.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppListActivity;

/**
 * 平台商品（淘宝、天猫、京东、拼多多）：tag 为平台名作标题，flag 为平台代码
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppShopTypeAllActivity extends AppListActivity {

    @Override
    protected void initView() {
        super.initView();
        // Cleared after super has set the title from the tag, so the title stays while every
        // request sends an empty keyword.
        keyWord = "";
    }
}
