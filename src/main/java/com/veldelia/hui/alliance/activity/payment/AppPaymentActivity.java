package com.veldelia.hui.alliance.activity.payment;

import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResPaymentInfoBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * 缴费: 粘性事件的 tag 为缴费类型 (c2670 / c2680 / c2681), 显示已绑定的户号及欠费
 */
@Bind(layoutId = R.layout.ui_payment_bind)
public class AppPaymentActivity extends BaseActivity implements RxJavaCallBack {

    @Override
    protected void initView() {
        setTitleText("生活缴费");
        initEventBus(this);
        findViewById(R.id.mNum).setEnabled(false);
        findViewById(R.id.mNext).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.checkBindInfo(this, TOKEN, AppPaymentBindActivity.bindType(bean.getTag()), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String tag) {
        ResPaymentInfoBean infoBean = gson(o, ResPaymentInfoBean.class);
        if (codeError(infoBean.getCode())) {
            toast(infoBean.getMsg());
            return;
        }
        ((TextView) findViewById(R.id.mUnit)).setText(infoBean.getResult().getItem_name());
        ((TextView) findViewById(R.id.mNum)).setText(infoBean.getResult().getAccount());
        ((TextView) findViewById(R.id.mMoney)).setText("欠费金额: ¥" + infoBean.getResult().getMoney());
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
