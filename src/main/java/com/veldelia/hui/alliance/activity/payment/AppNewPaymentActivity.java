/*
 * Lets the user pay a utility bill of the kind named by the incoming EventBean tag, then settle
 * the resulting order through Alipay or WeChat. info() stores sticky EventBean posts in bean.
 * initData reads its tag to theme the screen and fix paymentType and bindType, and onResume reads
 * its flag to pick up the unit chosen in AppPaymentUnitActivity. Pressing next validates the input
 * and the user level, the confirm dialog sends the payment request, and a "create_order" reply
 * stores pay_id and opens the pay-type sheet. The charge reply launches the chosen wallet on a
 * worker thread, and Alipay results come back through mHandler to handleMessage.
 */
package com.veldelia.hui.alliance.activity.payment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.system.AppSystemWebActivity;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResBaseModel;
import com.veldelia.hui.alliance.bean.ResHintMsgBean;
import com.veldelia.hui.alliance.bean.ResPaymentUnitBean;
import com.veldelia.hui.alliance.bean.ResWxPayBean;
import com.veldelia.hui.alliance.receiver.WxPayReceiver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_new_payment_layout)
public class AppNewPaymentActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, HandlerUtils.HandlerBack, DialogInterface.OnClickListener {

    @BindView(R.id.mBindBack)
    FrameLayout mBindBack;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mNum)
    EditText mNum;
    @BindView(R.id.mCheckNum)
    TextView mCheckNum;
    @BindView(R.id.mHint)
    TextView mHint;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mPaymentBack)
    FrameLayout mPaymentBack;
    @BindView(R.id.mBarTitle)
    TextView mBarTitle;
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.mNextBack)
    CardView mNextBack;
    @BindView(R.id.mMoney)
    EditText mMoney;
    @BindView(R.id.mPaymentRecord)
    FrameLayout mPaymentRecord;
    /**
     * mConfirmDialog asks the user to confirm before the payment request is sent. mPayDialog is
     * the bottom sheet offering Alipay, WeChat or cancel.
     */
    private XDialog mConfirmDialog;
    private XDialog mPayDialog;
    /**
     * Set only in onResume, from an EventBean flagged "AppPaymentUnitActivity". It stays null
     * until a unit has been picked.
     */
    ResPaymentUnitBean.ResultBean unit;
    private WxPayReceiver mReceiver;
    /**
     * paymentType repeats the tag matched in initData, and bindType is its paired code "1", "2" or
     * "3". Both stay null when the tag matches no case.
     */
    String paymentType;
    String bindType;
    /**
     * Messages posted here reach handleMessage(Message), because this activity is passed in as the
     * HandlerBack.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);
    /**
     * Order id taken from the "create_order" reply. Both charge requests send it, and the pay-type
     * sheet opens only after it has been set.
     */
    private String pay_id;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // Both dialogs are built once and reused, so the click listeners attached in initListener
        // are attached only once.
        mConfirmDialog = mDialogManager.dialogFromCenter(this, R.layout.ui_payment_hint_dialog);
        mPayDialog = mDialogManager.dialogFromBottom(this, R.layout.app_bottom_pay_type_layout);
        // Registered here and unregistered in onDestroy, the receiver listens for the WeChat
        // payment result broadcast action added below.
        mReceiver = new WxPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAYMENT_RECEIVER");
        registerReceiver(mReceiver, intentFilter);
        // EventBus registration is how the sticky info() subscriber gets to fill bean.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        // Every listener is this activity, so onClick(View) tells the sources apart by view id,
        // including the buttons inside both dialogs.
        mPaymentBack.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mCheckNum.setOnClickListener(this);
        mPaymentRecord.setOnClickListener(this);
        mConfirmDialog.setOnClickListener(R.id.confirm_dialog, this);

        mPayDialog.setOnClickListener(R.id.sAliPay, this);
        mPayDialog.setOnClickListener(R.id.sWXPay, this);
        mPayDialog.setOnClickListener(R.id.sCancel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a bean flagged "AppPaymentUnitActivity" carries a unit. Any other sticky bean
        // leaves unit and its label unchanged, so coming back from another screen keeps the
        // earlier choice.
        if (bean != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppPaymentUnitActivity")) {
            unit = (ResPaymentUnitBean.ResultBean) bean.getObject();
            mUnit.setText(unit.getItemName());
        }
    }

    @Override
    protected void initData() {
        sHttpManager.telHint(this, this);
        // Each known tag sets the button colour, header image, link colour and title, and fixes
        // paymentType and bindType. An unknown tag changes nothing and leaves both fields null.
        switch (bean.getTag()) {
            case "c2670":
                mNextBack.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mBindBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#6AA4E4"));
                mBarTitle.setText("水费缴费");
                paymentType = "c2670";
                bindType = "1";
                break;
            case "c2680":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mBindBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F6D574"));
                mBarTitle.setText("电费缴费");
                paymentType = "c2680";
                bindType = "2";
                break;
            case "c2681":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F89377"));
                mBindBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F89377"));
                mBarTitle.setText("燃气缴费");
                paymentType = "c2681";
                bindType = "3";
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mPaymentBack:
                onBackPressed();
                break;
            case R.id.mUnit:
                // Passes paymentType as a sticky event so the unit screen receives the type when
                // it opens.
                postSticky(null, paymentType);
                goTo(AppPaymentUnitActivity.class);
                break;
            case R.id.mCheckNum:
                // Posts the account lookup page and title for the current type, then opens the web
                // screen that shows them.
                switch (paymentType) {
                    case "c2670":
                        postSticky(null,"http://payment.example/b/water.html", "查询户号");
                        break;
                    case "c2680":
                        postSticky(null,"http://payment.example/b/electric.html", "查询户号");
                        break;
                    case "c2681":
                        postSticky(null,"http://payment.example/b/gas.html", "查询户号");
                        break;
                }
                goTo(AppSystemWebActivity.class);
                break;
            case R.id.confirm_dialog:
                mConfirmDialog.dismiss();
                // Sends the unit, account number and amount as typed. unit is non-null here only
                // because confirmPayment() required the unit text, which onResume sets together with unit.
                sHttpManager.payment(this, TOKEN, unit.getItemId(), bindType, paymentType, getText(mNum), bean.getTag(), getText(mMoney), this);
                break;
            case R.id.mNext:
                confirmPayment();
                break;
            case R.id.mPaymentRecord:
                goTo(AppPaymentOrderActivity.class);
                break;
            // Both charge calls send the pay_id kept by orderCreated, together with the fixed
            // value "11".
            case R.id.sAliPay:
                mPayDialog.dismiss();
                sHttpManager.chargeWithAli(this, TOKEN, "11", pay_id,  this);
                break;
            case R.id.sWXPay:
                mPayDialog.dismiss();
                sHttpManager.chargeWithWx(this, TOKEN, "11", pay_id,  this);
                break;
            case R.id.sCancel:
                mPayDialog.dismiss();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: unit and account number first, then
     * amount, then the user level. The confirm dialog shows only when all pass. Values are checked
     * only for emptiness, not format.
     */
    private void confirmPayment() {
        if (isEmpty(getText(mUnit)) || isEmpty(getText(mNum))) {
            toast("缴费单位或户号编号不能为空");
            return;
        }
        if (isEmpty(getText(mMoney))) {
            toast("缴费金额不能为空");
            return;
        }
        if (!levelAllows()) {
            return;
        }
        mConfirmDialog.show();
    }

    /** Whether the user may pay; also the check of AppPaymentActivity's 缴费. */
    boolean levelAllows() {
        // A level of 1 blocks payment with a non-cancelable dialog whose buttons go to
        // onClick(DialogInterface, int). Any other value allows payment.
        if (s.getInt("USER_LEVEL") == 1) {
            SystemDialog dialog = new SystemDialog.Builder(this)
                    .setHint("您暂不可使用此权益")
                    .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                    .setNegativeButton("残忍拒绝", this)
                    .setPositiveButton("立即开通", this).create();
            dialog.setCancelable(false);
            dialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void response(Object response, String tag) {
        // Routes each network reply by its tag. An unknown tag is ignored.
        switch (tag) {
            case "create_order":
                orderCreated(response);
                break;
            case "hint":
                setHint(response);
                break;
            case "charge_ali":
                aliPay(response);
                break;
            case "charge_wx":
                wxPay(response);
                break;
        }

    }
    /**
     * A code other than 200 stops here with a toast. PayTask.payV2 blocks until the Alipay flow
     * ends, so it runs on a new thread, and its result map goes to mHandler as message 1.
     */
    private void aliPay(Object response) {
        ResAliPayBean aliPayBean = gson(response, ResAliPayBean.class);
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AppNewPaymentActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's prepay fields into a PayReq, turning the timestamp into a string, and
     * sends it on a new thread. An error code shows the server message in a hint dialog instead.
     */
    private void wxPay(Object response) {
        final ResWxPayBean bean = gson(response, ResWxPayBean.class);
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = bean.getResult();
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        // The WeChat result is not routed through mHandler. It arrives by broadcast, which is why
        // WxPayReceiver is registered.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId= wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr= wxPay.getNoncestr();
                request.timeStamp= String.valueOf(wxPay.getTimestamp());
                request.sign= wxPay.getSign();
                request.extData  = "payment";
                api.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * An error code toasts the server message and leaves pay_id unchanged. On success the returned
     * id becomes pay_id and the pay-type sheet opens for the charge step.
     */
    private void orderCreated(Object response) {
        ResBaseModel model = gson(response, ResBaseModel.class);
        if (codeError(model.getCode())) {
            toast(model.getMsg());
            return;
        }
        pay_id = model.getResult();
        mPayDialog.show();
    }

    private void setHint(Object response) {
        ResHintMsgBean bean = gson(response, ResHintMsgBean.class);
        // On failure the server's message is shown as the toast text.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // Only a non-empty getWater() updates the views: the confirm dialog gets getWater() and
        // the screen hint gets getWaters(). Otherwise both keep their previous text.
        if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean result = bean.getResult();
            if (!isEmpty(result.getWater())) {
                TextView textView = mConfirmDialog.getView(R.id.reminder_message);
                mHint.setText(result.getWaters());
                textView.setText(result.getWater());
            }
        }
    }

    @Override
    public void error(String err) {
        toast(err);
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        switch (resultStatus) {
            case "9000":

                new SystemDialog.Builder(this)
                        .setMessage("恭喜您, 充值成功!")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case "6001":
                toast("取消支付!");
                break;
            default:
                // 其他值视为支付失败
                toast("" + payResult);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the handler and unregisters the receiver registered in initView, pairing that
        // registration with one removal.
        super.onDestroy();
        HandlerUtils.handleDestroy(mHandler);
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
