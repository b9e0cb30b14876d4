/*
 * Turns the shared payment form into a read-only bill view: the unit, number and amount fields are
 * disabled, the bound-account lookup runs after the parent's data load, and the "check_info" reply
 * fills unit, account and owed amount. The next button creates an order for that owed amount when
 * levelAllows passes; every other click and reply goes to the parent. money stays null until a
 * lookup reply succeeds.
 */
package com.veldelia.hui.alliance.activity.payment;

import android.view.View;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResPaymentInfoBean;

/**
 * 缴费: 粘性事件的 tag 为缴费类型 (c2670 / c2680 / c2681), 显示已绑定的户号及欠费;
 * 缴费按欠费金额生成订单, 支付同 AppNewPaymentActivity
 */
@Bind(layoutId = R.layout.activity_new_payment_layout)
public class AppPaymentActivity extends AppNewPaymentActivity {

    /**
     * Owed amount from the last successful lookup, reused as both amounts of the order.
     */
    private String money;

    @Override
    protected void initView() {
        super.initView();
        // The values shown come from the server, so the user cannot edit them.
        mUnit.setEnabled(false);
        mNum.setEnabled(false);
        mMoney.setEnabled(false);
        mCheckNum.setVisibility(View.GONE);
        mNext.setText("缴费");
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the parent's initData, so bindType is whatever the parent set by then.
        sHttpManager.checkBindInfo(this, TOKEN, bindType, this);
    }

    @Override
    public void onClick(View view) {
        // Other buttons keep the parent's behavior.
        if (view.getId() != R.id.mNext) {
            super.onClick(view);
            return;
        }
        if (levelAllows()) {
            // The same owed amount fills both amount arguments, e.g. 58.00 owed sends 58.00 twice.
            sHttpManager.createPaymentOrder(this, TOKEN, bindType, money, money, "0", this);
        }
    }

    @Override
    public void response(Object o, String tag) {
        // Only the lookup reply is handled here; any other tag, including the order reply, goes to
        // the parent.
        if (!tag.equals("check_info")) {
            super.response(o, tag);
            return;
        }
        ResPaymentInfoBean infoBean = gson(o, ResPaymentInfoBean.class);
        if (codeError(infoBean.getCode())) {
            toast(infoBean.getMsg());
            return;
        }
        // Stored before the fields are filled so the next button sends the amount the user just
        // saw.
        money = infoBean.getResult().getMoney();
        mUnit.setText(infoBean.getResult().getItem_name());
        mNum.setText(infoBean.getResult().getAccount());
        mMoney.setText("欠费金额: ¥" + money);
    }
}
