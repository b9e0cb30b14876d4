/*
 * Shows the saved phone number and logs out on the button: the server logout call reports to
 * response, which clears the login flags and stored tokens and then closes. An error reply only
 * shows the message, so local login state stays as it was.
 */
package com.veldelia.hui.alliance.activity.system;

import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.utils.SPUtils;

/**
 * 设置: 当前手机号, 退出登录 (服务器注销令牌后清除本地登录与淘宝授权)
 */
@Bind(layoutId = R.layout.app_setting_activity)
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @Override
    protected void initView() {
        setTitleText("设置");
        ((TextView) findViewById(R.id.mPhone)).setText(SPUtils.getPhone());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mLogout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Every tap sends a logout request; local state changes only in response.
        sHttpManager.logout(this, TOKEN, this);
    }

    @Override
    public void response(Object o, String tag) {
        // Runs on any reply without checking its code: both login flags go false and the access
        // token, the "TOKEN" entry and the saved token are all emptied.
        s.putBoolean("IS_LOGIN", false);
        s.putBoolean("IS_ALI_LOGIN", false);
        SPUtils.saveAccessToken("");
        s.putString("TOKEN", "");
        SPUtils.saveToken("");
        toast("已退出登录");
        // Closes after clearing, so returning pages read the logged-out state.
        finish();
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
