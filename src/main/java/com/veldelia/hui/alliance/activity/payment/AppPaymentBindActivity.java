package com.veldelia.hui.alliance.activity.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.BaseBean;
import com.veldelia.hui.alliance.bean.ResPaymentUnitBean;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

/**
 * 绑定缴费户号: 粘性事件的 tag 为缴费类型 (c2670 / c2680 / c2681), 绑定后打开该类型的缴费页
 */
@Bind(layoutId = R.layout.ui_payment_bind)
public class AppPaymentBindActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    private TextView mUnit;
    private EditText mNum;
    private String paymentType;
    private ResPaymentUnitBean.ResultBean unit;

    /**
     * 缴费类型对应的项目类型: c2670 水 "1", c2680 电 "2", c2681 燃气 "3"
     */
    static String bindType(String paymentType) {
        return String.valueOf(Arrays.asList("c2670", "c2680", "c2681").indexOf(paymentType) + 1);
    }

    @Override
    protected void initView() {
        setTitleText("绑定缴费户号");
        initEventBus(this);
        paymentType = bean.getTag();
        mUnit = findViewById(R.id.mUnit);
        mNum = findViewById(R.id.mNum);
    }

    @Override
    protected void initListener() {
        mUnit.setOnClickListener(this);
        findViewById(R.id.mNext).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bean != null && "AppPaymentUnitActivity".equals(bean.getFlag())) {
            unit = (ResPaymentUnitBean.ResultBean) bean.getObject();
            mUnit.setText(unit.getItemName());
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mUnit:
                postSticky(null, paymentType);
                goTo(AppPaymentUnitActivity.class);
                break;
            case R.id.mNext:
                if (unit == null || isEmpty(getText(mNum))) {
                    toast("缴费单位或户号编号不能为空");
                    return;
                }
                sHttpManager.bindPayment(this, TOKEN, unit.getItemId(), bindType(paymentType), paymentType, getText(mNum), "", this);
                break;
        }
    }

    @Override
    public void response(Object o, String tag) {
        BaseBean bindBean = gson(o, BaseBean.class);
        if (codeError(bindBean.getCode())) {
            toast(bindBean.getMsg());
            return;
        }
        postSticky(null, paymentType);
        goTo(AppPaymentActivity.class);
        finish();
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
