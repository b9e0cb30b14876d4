/*
 * Lets a logged-in user top up a phone number: it loads the charge types and a notice, lets the
 * user pick one type, and pays for it by Alipay or WeChat Pay. Every network reply comes back
 * through response with a tag, and each step starts the next. The pay sheet's choice sets payType
 * and calls charge, the 'tel_charge' reply starts the matching payment request, and its
 * 'charge_ali' or 'charge_wx' reply launches the pay SDK. The Alipay result returns through
 * mHandler to handleMessage, while initView registers a WxPayReceiver that onDestroyView
 * unregisters. position, telTypeList and payType are shared between the click handlers and these
 * callbacks.
 */
package com.veldelia.hui.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppChargeRecordActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.adapter.TelTypeAdapter;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResHintMsgBean;
import com.veldelia.hui.alliance.bean.ResTelChargeBean;
import com.veldelia.hui.alliance.bean.ResTelTypeBean;
import com.veldelia.hui.alliance.bean.ResWxPayBean;
import com.veldelia.hui.alliance.receiver.WxPayReceiver;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yinglan.keyboard.HideUtil;

import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for views, dialogs, grid items, network replies and handler messages.
 * onClick is therefore overloaded: the View form handles taps, and the DialogInterface form
 * handles the VIP prompt's buttons.
 */
public class AppPhoneBillFragment extends BaseFragment implements View.OnClickListener, RxJavaCallBack, DialogInterface.OnClickListener, Api.OnAppItemClickListener, HandlerUtils.HandlerBack {
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.sTelType)
    XGridView sTelType;
    @BindView(R.id.sTel)
    TextView sTel;
    @BindView(R.id.mHint)
    TextView mHint;
    @BindView(R.id.mOrder)
    TextView mOrder;
    @BindView(R.id.mPay)
    TextView mPay;

    /**
     * Centred single-message dialog, shown for a WeChat reply with code 400 and closed by its
     * mCancel button.
     */
    private XDialog mHintDialog;
    /**
     * Holds 'ali' or 'wx'. The pay sheet sets it before calling charge, and it is read when the
     * 'tel_charge' reply arrives.
     */
    private String payType;
    private TelTypeAdapter typeAdapter;
    /**
     * Content of popupWindow, the bottom pay-type sheet, inflated once in initView and reused for
     * each payment.
     */
    private View pop;
    private PopupWindow popupWindow;
    private WxPayReceiver mReceiver;

    /**
     * Null until a 'tel_type' reply succeeds; charge checks this before use.
     */
    private List<ResTelTypeBean.ResultBean> telTypeList;
    /**
     * Index into telTypeList of the selected type. It starts at 0 to match the type preselected
     * when the list loads.
     */
    private int position = 0;
    /**
     * HandlerUtils ties this handler to this fragment as HandlerBack, so messages sent here reach
     * handleMessage. Only aliPay sends any, with an Alipay result map as obj.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);


    @Override
    protected int getLayoutId() {
        return R.layout.ui_phone_bill_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(mTool);
        sTel.setText(SPUtils.getPhone());

        // Inflated with a null parent, so the sheet takes its size from the PopupWindow: full
        // width and wrapped height.
        pop = LayoutInflater.from(getActivity()).inflate(R.layout.app_bottom_pay_type_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHintDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.ui_single_hint_layout);

        mReceiver = new WxPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAY_RECEIVER");
        // Registered here and unregistered in onDestroyView, so the two calls must stay paired
        // across view recreation or the receiver leaks.
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void initListener() {
        mPay.setOnClickListener(this);
        mOrder.setOnClickListener(this);

        // The sheet's buttons share the View onClick below, which tells them apart by id.
        pop.findViewById(R.id.sAliPay).setOnClickListener(this);
        pop.findViewById(R.id.sWXPay).setOnClickListener(this);
        pop.findViewById(R.id.sCancel).setOnClickListener(this);
        mHintDialog.setOnClickListener(R.id.mCancel, this);
    }

    @Override
    protected void initData() {
        // Both replies come back through response, tagged 'tel_type' and 'hint'.
        sHttpManager.telType(getActivity(), SPUtils.getToken(), this);
        sHttpManager.telHint(getActivity(), this);
    }

    @Override
    public void onClick(View view) {
        // The login check runs before the switch. Every tap here, including the sheet's cancel and
        // the hint dialog's cancel, therefore sends a logged-out user to login.
        if (!isLogin()) {
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.mOrder:
                postSticky(null, "tel");
                goTo(AppChargeRecordActivity.class);
                break;
            case R.id.sAliPay:
                payType = "ali";
                popupWindow.dismiss();
                charge();
                break;
            case R.id.sWXPay:
                payType = "wx";
                charge();
                popupWindow.dismiss();
                break;
            case R.id.sCancel:
                popupWindow.dismiss();
                break;
            case R.id.mPay:
                // A level of 1 blocks the purchase with a prompt whose buttons go to the
                // DialogInterface onClick. Any other level opens the pay sheet anchored to the
                // tapped view.
                if (s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(getActivity())
                            .setHint("您暂不可使用此权益")
                            .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                            .setNegativeButton("残忍拒绝", this)
                            .setPositiveButton("立即开通", this)
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    AppUtils.showPopWindow(getActivity(), view, popupWindow);
                }
                break;
            case R.id.mCancel:
                mHintDialog.dismiss();
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void response(Object data, String tag) {
        // Each tag comes from one kind of request, and a tag not listed here is ignored.
        switch (tag) {
            case "tel_type":
                ResTelTypeBean typeBean = gson(data, ResTelTypeBean.class);
                // Codes arrive as strings here, and any value other than '200' stops the flow and
                // shows the message.
                if (!typeBean.getCode().equals("200")) {
                    XUtils.hintDialog(getActivity(), typeBean.getMsg(), 2);
                    return;
                }
                telTypeList = typeBean.getResult();
                // Clears every flag, then preselects index 0, which matches the initial position.
                // The list must hold at least one type.
                for (int i = 0; i < telTypeList.size(); i++) {
                    telTypeList.get(i).setSelect(false);
                }
                telTypeList.get(0).setSelect(true);
                // Each successful reply builds a new adapter over the new list.
                typeAdapter = new TelTypeAdapter(getActivity(), telTypeList, R.layout.app_tel_type_item_layout);
                sTelType.setAdapter(typeAdapter);
                typeAdapter.setOnAppItemClickListener(this);
                break;
            case "hint":
                ResHintMsgBean hintMsgBean = gson(data, ResHintMsgBean.class);
                if (!hintMsgBean.getCode().equals("200")) {
                    toast(hintMsgBean.getMsg());
                    return;
                }
                if (hintMsgBean.getResult() != null) {
                    ResHintMsgBean.ResultBean resultBean = hintMsgBean.getResult();
                    // When phonetext is empty, the notice line keeps whatever visibility the
                    // layout gives it.
                    if (!isEmpty(resultBean.getPhonetext())) {
                        mHint.setVisibility(View.VISIBLE);
                        mHint.setText("注意: " + resultBean.getPhonetext());
                    }
                }
                break;
            case "tel_charge":
                ResTelChargeBean chargeBean = gson(data, ResTelChargeBean.class);
                if (!chargeBean.getCode().equals("200")) {
                    toast(chargeBean.getMsg());
                    return;
                }
                // The sheet's choice picks the payment request. Both requests pass '2' and the
                // charge result from the server.
                switch (payType) {
                    case "ali":
                        sHttpManager.chargeWithAli(getActivity(), SPUtils.getToken(), "2", chargeBean.getResult(), this);
                        break;
                    case "wx":
                        sHttpManager.chargeWithWx(getActivity(), SPUtils.getToken(), "2", chargeBean.getResult(), this);
                        break;
                }
                break;
            case "charge_ali":
                aliPay(data);
                break;
            case "charge_wx":
                wxPay(data);
                break;

        }
    }

    private void wxPay(Object data) {
        ResWxPayBean wxPayBean = gson(data, ResWxPayBean.class);
        // Code 400 shows the reply's message in the centred hint dialog; any other non-200 code
        // uses XUtils.hintDialog instead.
        if (wxPayBean.getCode().equals("400")) {
            mHintDialog.setText(R.id.sDefaultText, wxPayBean.getMsg());
            mHintDialog.show();
            return;
        }
        if (!wxPayBean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), wxPayBean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = wxPayBean.getResult();

        // Created with the app id from the reply, the same one placed in the request below.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxPay.getAppid());

        final Runnable wxRunnable = new Runnable() {
            @Override
            public void run() {
                final PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                // String.valueOf turns the reply's timestamp into the string the request field
                // takes.
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                // extData is carried back in the WeChat response and marks this as a charge
                // payment.
                request.extData = "charge";
                // sendReq returns no payment result. Besides this call, the fragment's only WeChat
                // hook is the receiver registered in initView.
                api.sendReq(request);
            }
        };
        // Runs sendReq on a new thread instead of the one that delivered the reply.
        new Thread(wxRunnable).start();
    }


    @Override
    public void error(String msg) {
        toast(msg);
    }

    private void aliPay(Object data) {
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        // Unlike the other replies, this one carries an int code, and any value other than 200
        // shows a fixed toast.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        final Runnable aliRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in Alipay, so it runs on its own thread.
                // The argument true asks the SDK to show its loading indicator.
                PayTask task = new PayTask(getActivity());
                Map<String, String> result = task.payV2(aliPayBean.getData(), true);
                Message msg = new Message();
                msg.obj = result;
                // The result map goes back through mHandler, so the dialog or toast in
                // handleMessage is shown from there and not from this worker thread.
                mHandler.sendMessage(msg);
            }
        };
        new Thread(aliRunnable).start();
    }

    @Override
    public void onAppItemClick(int position) {
        HideUtil.hideSoftKeyboard(getActivity());
        // Stored for charge, which uses it as the index of the type to pay for.
        this.position = position;
        // Clearing every flag and then setting one keeps exactly one type selected. For example,
        // tapping index 2 after index 0 leaves only index 2 marked, and notifyDataSetChanged
        // redraws the grid.
        for (int i = 0; i < telTypeList.size(); i++) {
            telTypeList.get(i).setSelect(false);
        }
        telTypeList.get(position).setSelect(true);
        typeAdapter.notifyDataSetChanged();
    }

    private void charge() {
        // Uses the selected type and the number in sTel, which starts as the saved login phone.
        // Until the types have loaded there is nothing to charge.
        if (telTypeList == null) {
            return;
        }
        // The type id is sent as a string, and the reply comes back tagged 'tel_charge'.
        sHttpManager.telCharge(getActivity(), SPUtils.getToken(), String.valueOf(telTypeList.get(position).getId()), getText(sTel), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the VIP prompt uses this listener, and other button values are ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the Map from payV2, because aliPay is the only sender.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        switch (resultStatus) {
            // Alipay status 9000 is a completed payment and 6001 is a cancel by the user. Any
            // other status shows the whole PayResult as text.
            case "9000":
                SystemDialog.Builder dialog = new SystemDialog.Builder(getActivity())
                        .setMessage("恭喜您, 充值成功!").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        });
                dialog.create().show();
                break;
            case "6001":
                toast("取消支付!");
                break;
            default:
                toast("" +payResult);
                break;
        }
    }
}
