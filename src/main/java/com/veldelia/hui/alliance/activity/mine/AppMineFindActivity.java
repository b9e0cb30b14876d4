/*
 * Shows the discovery fragment's article list as a tutorial page under its own title; nothing else
 * is wired or loaded here.
 */
package com.veldelia.hui.alliance.activity.mine;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.fragment.AppFindFragment;

/**
 * 新手教程: 显示发现页的文章列表
 */
@Bind(layoutId = R.layout.activity_privilege_layout)
public class AppMineFindActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("新手教程");
        // add puts the fragment into the frame container; the activity keeps no reference to it.
        getSupportFragmentManager().beginTransaction().add(R.id.sFrameLayout, new AppFindFragment()).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
