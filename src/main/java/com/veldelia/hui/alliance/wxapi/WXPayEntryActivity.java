/*
 * Receives WeChat's callback after a payment and turns a successful one into a broadcast or a
 * sticky event, chosen by the extData string set when the order was placed. handleIntent parses
 * the incoming intent and calls onResp, which acts only on payment responses and finishes the
 * activity in every case. Failures and cancellations only show a toast.
 */
package com.veldelia.hui.alliance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridador.base.bean.EventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldelia.hui.alliance.utils.WXShare;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 微信支付结果回调页, 按下单时的 extData 通知对应页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXShare.APP_ID);
        // If the intent is not a WeChat callback, nothing will call onResp, so the activity
        // finishes here instead of staying open with nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused
        // for a second result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A response of the pay type is a PayResp, which carries the extData given when
                // the payment request was built.
                String extData = ((PayResp) resp).extData;
                String action = null;
                // A null extData becomes an empty string because switching on a null String
                // throws; an empty or unknown value matches no case, so no broadcast is sent.
                switch (extData == null ? "" : extData) {
                    case "charge":
                        action = "com.veldelia.android.WX_PAY_RECEIVER";
                        break;
                    case "payment":
                        action = "com.veldelia.android.WX_PAYMENT_RECEIVER";
                        break;
                    case "media_charge":
                        action = "com.veldelia.android.WX_PAY_MEDIA";
                        break;
                    case "group_charge":
                        action = "com.veldelia.android.WX_PAY_GROUP";
                        break;
                    case "group_charge_fragment":
                        action = "com.veldelia.android.WX_PAY_GROUP_FRAGMENT";
                        break;
                    // This case posts a sticky event instead of a broadcast and leaves action
                    // null.
                    case "up_vip":
                        // 升级VIP页回到前台时读取
                        EventBus.getDefault().postSticky(new EventBean(null, "haha", null));
                        break;
                }
                if (action != null) {
                    sendBroadcast(new Intent(action));
                }
            } else {
                // ERR_USER_CANCEL shows the cancel text; any other non-OK code shows the generic
                // failure text.
                Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败",
                        Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
