package com.veldelia.hui.alliance.activity.system;

import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 支付宝账户: 显示提现页传来的账户(object)与姓名(tag), flag 为 "ali_info"
 */
@Bind(layoutId = R.layout.app_bind_pay_activity)
public class AppBindPayActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("支付宝账户");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (bean != null && "ali_info".equals(bean.getFlag())) {
            ((TextView) findViewById(R.id.mAliName)).setText(bean.getTag());
            ((TextView) findViewById(R.id.mAliAccount)).setText((String) bean.getObject());
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }
}
