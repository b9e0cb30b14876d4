/*
 * Offers a button to the VIP recharge page and closes itself once a "close" event has arrived
 * while it was away. The subscriber only stores the latest EventBean in bean, and onResume checks
 * it on return, so the close happens when this page comes back to the front, not when the event is
 * posted.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.view.View;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   VIP: 去升级VIP充值页, 充值成功(充值页发出 "close")后回到这里即关闭
 */
@Bind(layoutId = R.layout.app_vip_activity)
public class AppVipActivity extends BaseActivity {

    @Override
    protected void initView() {
        setTitleText("VIP");
        // 打开前发出的标记("un-close" 等)到此已读完, 只等充值页之后发出的标记
        EventBus.getDefault().removeStickyEvent(EventBean.class);
        // Registers after the sticky removal, so nothing posted before opening reaches bean.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.sOpenVip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(AppVipRechargeActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each later event overwrites bean, so only the most recent tag decides; an event with any
        // other tag keeps the page open.
        if (bean != null && "close".equals(bean.getTag())) {
            finish();
        }
    }

    /**
     * Not sticky: only events posted after registration reach this method.
     */
    @Subscribe
    public void info(EventBean eventBean) {
        bean = eventBean;
    }
}
