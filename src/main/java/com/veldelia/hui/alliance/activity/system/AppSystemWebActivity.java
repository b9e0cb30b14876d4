/*
 * Web page screen whose title and URL come from a sticky EventBean instead of Intent extras: info
 * stores the event in bean, and initData opens bean's flag as the title and its tag as the URL.
 */
package com.veldelia.hui.alliance.activity.system;

import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc   网页: 打开前发出的粘性事件中 tag 为链接, flag 为标题
 */
@Bind(layoutId = R.layout.app_web_activity)
public class AppSystemWebActivity extends AppWebActivity {

    @Override
    protected void initView() {
        // super must run first because it finds sWeb, which open needs.
        super.initView();
        initEventBus(this);
    }

    @Override
    protected void initData() {
        open(bean.getFlag(), bean.getTag());
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }
}
