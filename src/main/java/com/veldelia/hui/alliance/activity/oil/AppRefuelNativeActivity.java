/*
 * Hosts the refuel fragment full screen and keeps it in a field so the back key can ask it first;
 * only when the fragment cannot go back does the normal back handling close the activity.
 */
package com.veldelia.hui.alliance.activity.oil;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.fragment.AppRefuelFragment;

/**
 * 加油：显示加油页面；返回键先在页面内后退
 */
@Bind(layoutId = R.layout.activity_privilege_layout)
public class AppRefuelNativeActivity extends BaseActivity {

    /**
     * Set in initView; onBackPressed reads it, so it must exist before back is pressed.
     */
    private AppRefuelFragment fragment;

    @Override
    protected void initView() {
        hideTitleBar();
        fragment = new AppRefuelFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.sFrameLayout, fragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        if (fragment.canGoBack()) {
            fragment.goBack();
        } else {
            // Reached only when the fragment has no earlier step, so the activity finishes as
            // usual.
            super.onBackPressed();
        }
    }
}
