/*
 * Shows payment records in the charge-record list; it changes only the title and the request.
 */
package com.veldelia.hui.alliance.activity.payment;

import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppChargeRecordActivity;

/**
 * 缴费记录
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppPaymentOrderActivity extends AppChargeRecordActivity {

    @Override
    protected void initView() {
        // Set after super so this title replaces the one the parent sets.
        super.initView();
        setTitleText("缴费记录");
    }

    @Override
    protected void load() {
        // Keeps the "record" tag and the shared page counter.
        sHttpManager.paymentOrder(this, TOKEN, page, "record", this);
    }
}
