/*
 * Hosts a single AppGroupFragment full screen with the title bar hidden, leaving data loading and
 * listeners to the fragment.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.fragment.AppGroupFragment;

/**
 * 拼团: 只显示拼团列表
 */
@Bind(layoutId = R.layout.activity_privilege_layout)
public class AppPrivilegeActivity extends BaseActivity {

    @Override
    protected void initView() {
        hideTitleBar();
        // replace, unlike add, removes any fragment already in the container rather than stacking
        // a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.sFrameLayout, new AppGroupFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
