/*
 * Edits the Alipay account to bind: opened with a sticky event flagged "ali_info" it prefills the
 * fields, the confirm button checks both fields and sends them, and a reply always shows the
 * server message but closes only on success. initEventBus in initView delivers the sticky event,
 * so bean is ready when initData reads it.
 */
package com.veldelia.hui.alliance.activity.system;

import android.view.View;
import android.widget.EditText;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.BaseBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定支付宝: 填入提现页传来的账户(object)与姓名(tag), flag 为 "ali_info"; 确认后提交并关闭
 */
@Bind(layoutId = R.layout.app_bind_pay_activity)
public class AppBindPayActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    private EditText mAliAccount;
    private EditText mAliName;

    @Override
    protected void initView() {
        setTitleText("支付宝账户");
        // Must run before initData so the sticky event is already in bean.
        initEventBus(this);
        mAliAccount = findViewById(R.id.mAliAccount);
        mAliName = findViewById(R.id.mAliName);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mSure).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without an event, or with an event from another page, the fields stay empty for fresh
        // entry.
        if (bean != null && "ali_info".equals(bean.getFlag())) {
            mAliName.setText(bean.getTag());
            mAliAccount.setText((String) bean.getObject());
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }

    @Override
    public void onClick(View v) {
        // Either field blank stops the request with one toast.
        if (isEmpty(getText(mAliAccount)) || isEmpty(getText(mAliName))) {
            toast("支付宝账户或姓名不能为空");
            return;
        }
        sHttpManager.bindAli(this, TOKEN, getText(mAliAccount), getText(mAliName), this);
    }

    @Override
    public void response(Object o, String tag) {
        BaseBean bindBean = gson(o, BaseBean.class);
        // The message is shown for both outcomes; the page finishes only when the code is not an
        // error, so a failed bind keeps the entered values.
        toast(bindBean.getMsg());
        if (!codeError(bindBean.getCode())) finish();
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
