/*
 * Reuses the payment form to bind an account number: the amount field is hidden, the next button
 * checks unit and number and submits the binding, and a successful "bind" reply posts the payment
 * type and opens the bill page for it before closing. Other clicks and replies go to the parent.
 */
package com.veldelia.hui.alliance.activity.payment;

import android.view.View;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.BaseBean;

/**
 * 绑定缴费户号: 粘性事件的 tag 为缴费类型 (c2670 / c2680 / c2681), 绑定后打开该类型的缴费页
 */
@Bind(layoutId = R.layout.activity_new_payment_layout)
public class AppPaymentBindActivity extends AppNewPaymentActivity {

    @Override
    protected void initView() {
        super.initView();
        mMoney.setVisibility(View.GONE);
        mNext.setText("绑定");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.mNext) {
            super.onClick(view);
            return;
        }
        // A null unit or a blank number stops here with a toast, before any request is sent.
        if (unit == null || isEmpty(getText(mNum))) {
            toast("缴费单位或户号编号不能为空");
            return;
        }
        // Sends the chosen unit's item id, the binding and payment types, and the typed number;
        // the reply is handled under the "bind" tag.
        sHttpManager.bindPayment(this, TOKEN, unit.getItemId(), bindType, paymentType, getText(mNum), "", this);
    }

    @Override
    public void response(Object o, String tag) {
        if (!tag.equals("bind")) {
            super.response(o, tag);
            return;
        }
        BaseBean bindBean = gson(o, BaseBean.class);
        if (codeError(bindBean.getCode())) {
            toast(bindBean.getMsg());
            return;
        }
        // The payment type goes out as the sticky tag, so the bill page opened next reads the same
        // type this page used.
        postSticky(null, paymentType);
        goTo(AppPaymentActivity.class);
        // Closes so back from the bill page does not return to this form.
        finish();
    }
}
