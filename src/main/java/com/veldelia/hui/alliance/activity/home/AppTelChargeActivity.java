/*
 * Shows only the phone-bill fragment in the frame container under no title bar of its own; the
 * activity registers no listeners and loads no data itself.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.fragment.AppPhoneBillFragment;

/**
 * 话费充值: 只显示话费充值页
 */
@Bind(layoutId = R.layout.activity_privilege_layout)
public class AppTelChargeActivity extends BaseActivity {

    @Override
    protected void initView() {
        hideTitleBar();
        // replace removes any fragment already in the container, so running this again does not
        // stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.sFrameLayout, new AppPhoneBillFragment()).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
