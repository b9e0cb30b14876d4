/*
 * Shows the VIP upgrade price and lets the user pay it with either the WeChat or the Alipay SDK.
 * initData requests the amount, and response() routes each server reply by tag. "money" sets the
 * price and the isPay flag that pay() requires, while "wx" and "ali" pass the order data to wxPay
 * or aliPay. The Alipay path runs PayTask on a worker thread and posts the result to mHandler,
 * which on success shows the dialog, posts a sticky "close" event and leaves after 1.5 s. onResume
 * runs the same closing steps when the sticky EventBean kept by info() carries a matching tag.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResRechargeMoneyBean;
import com.veldelia.hui.alliance.bean.ResWxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc   升级VIP充值页
 */
@Bind(layoutId = R.layout.app_vip_recharge_activity)
public class AppVipRechargeActivity extends BaseActivity implements
        View.OnClickListener, RxJavaCallBack {

    /**
     * Message code that marks Alipay results sent from the worker thread, so that mHandler's
     * switch can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.sWxPay)
    CheckBox sWxPay;

    @BindView(R.id.sWx)
    LinearLayout sWx;

    @BindView(R.id.sAliPay)
    CheckBox sAliPay;

    @BindView(R.id.sAli)
    LinearLayout sAli;

    @BindView(R.id.sPay)
    TextView sPay;

    @BindView(R.id.sMoney)
    TextView sMoney;

    // 支付类型
    private String payType = "wx";

    /**
     * Set true only when the "money" reply has code "200" and a non-empty amount; while it is
     * false, pay() shows a hint dialog and sends nothing.
     */
    private boolean isPay;

    /**
     * Built once in initView so that mHandler can show it as soon as an Alipay success arrives.
     */
    private SystemDialog dialog;

    /**
     * Set to "money" only after a failed amount reply, so error() knows the failure concerns the
     * amount and keeps isPay false.
     */
    private String tag = "";

    @Override
    protected void onResume() {
        super.onResume();
        // bean is the sticky EventBean stored by info(); only the exact tag value shown here
        // triggers the success dialog and the close steps.
        if (bean != null && bean.getTag().equals("haha")) {
            SystemDialog dialog = new SystemDialog.Builder(AppVipRechargeActivity.this)
                    .setMessage("恭喜您成为汇客联盟VIP会员!")
                    .create();
            dialog.show();
            // The 1.5 s delay leaves the message readable before the dialog is dismissed, the
            // sticky "close" event is posted and the page is left.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    postSticky(null, "close");
                    onBackPressed();
                }
            }, 1500);

        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            dialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    postSticky(null, "close");
                                    onBackPressed();
                                }
                            }, 1500);
                            break;
                        // A cancelled payment only shows a toast and the page stays open, so the
                        // user can pay again.
                        case "6001":
                            toast("取消支付");
                            break;
                        default:
                            // 判断resultStatus 为非9000则代表可能支付失败
                            toast(payResult + "");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void initView() {
        setTitleText("升级VIP");
        dialog = new SystemDialog.Builder(AppVipRechargeActivity.this)
                .setMessage("恭喜您成为汇客联盟VIP会员!")
                .create();

        // Registers this activity with EventBus, so the sticky subscriber info() receives the last
        // posted EventBean.
        initEventBus(this);

    }

    @Override
    protected void initListener() {
        sWx.setOnClickListener(this);
        sAli.setOnClickListener(this);
        sPay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // WeChat starts out selected, which matches payType's initial value "wx".
        sWxPay.setChecked(true);
        // The reply arrives in response() with tag "money".
        sHttpManager.getRecharge(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sWx:
                // The switch only happens when the other box is checked, so the two boxes stay
                // opposite; tapping the row that is already selected changes nothing.
                if (sAliPay.isChecked()) {
                    payType = "wx";
                    sWxPay.setChecked(true);
                    sAliPay.setChecked(false);
                    sWxPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sAliPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
            case R.id.sAli:
                if (sWxPay.isChecked()) {
                    payType = "ali";
                    sAliPay.setChecked(true);
                    sWxPay.setChecked(false);
                    sAliPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sWxPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
            case R.id.sPay:
                pay();
                break;
        }
    }


    /**
     * 开始支付
     */
    private void pay() {
        // Payment is refused until the amount has loaded successfully.
        if (!isPay) {
            XUtils.hintDialog(this, "获取支付金额失败", 2);
            return;
        }
        // Any payType other than "wx" or "ali" sends nothing. Each request's reply comes back to
        // response() under that same tag.
        switch (payType) {
            case "wx": // 微信支付
                sHttpManager.wxPay(this, TOKEN, this);
                break;
            case "ali": // 支付宝支付
                sHttpManager.aliPay(this, TOKEN, this);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "money": // 充值金额
                final ResRechargeMoneyBean rechargeMoneyBean = gson(response, ResRechargeMoneyBean.class);
                // Both checks must pass: a "200" code with an empty result still counts as a
                // failure and shows "服务器异常".
                if (rechargeMoneyBean.getCode().equals("200") && !isEmpty(rechargeMoneyBean.getResult())) {
                    isPay = true;
                    sMoney.setText(rechargeMoneyBean.getResult() + "");
                } else {
                    this.tag = "money";
                    isPay = false;
                    XUtils.hintDialog(this, "服务器异常", 2);
                }
                break;
            case "wx": // 微信支付
                wxPay(response);
                break;
            case "ali": // 支付宝支付
                aliPay(response);
                break;
        }
    }

    @Override
    public void error(String error) {
        toast(error);
        // Every error shows its message, but isPay is reset only when the last amount load had
        // failed.
        if (tag.equals("money")) {
            isPay = false;
        }
    }

    /**
     * 支付宝支付
     *
     * @param response 响应体
     */
    private void aliPay(Object response) {
        showLog(response.toString());
        final ResAliPayBean aliPayBean = gson(response, ResAliPayBean.class);
        // This reply's code is numeric, so it is compared with 200 as a number rather than the
        // string "200".
        if (aliPayBean.getCode() != 200) {
            XUtils.hintDialog(this, "支付失败", 2);
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and returns its
        // result map through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AppVipRechargeActivity.this);
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param response 响应体
     */
    private void wxPay(Object response) {
        ResWxPayBean wxPayBean = gson(response, ResWxPayBean.class);
        // codeError from the base class decides whether the reply failed; in that case the
        // server's message is shown and no request is sent.
        if (codeError(wxPayBean.getCode())) {
            XUtils.hintDialog(this, wxPayBean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = wxPayBean.getResult();
        // The API object is created with the appid taken from the order reply, and the same value
        // is put into the request.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric value is converted here.
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                request.extData = "up_vip";
                api.sendReq(request);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Being sticky, this subscriber receives the last posted EventBean as soon as initEventBus
     * registers it; onResume reads the stored value.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }
}
