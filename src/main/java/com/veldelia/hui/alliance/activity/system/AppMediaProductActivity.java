/*
 * Shows the rechargeable products for one media category and takes the user from choosing a
 * product to paying by Alipay or WeChat. The category tag arrives in the sticky EventBean and is
 * sent in initData. The "detail" reply fills a type list and a price grid, and the selected
 * entries are tracked in typePosition and pricePosition. Tapping recharge checks the membership
 * level and the phone or QQ entry, then opens a popup for choosing the pay method. charge creates
 * an order, onSuccess requests payment parameters for it using the stored payType, and that reply
 * goes to the Alipay or WeChat SDK.
 */
package com.veldelia.hui.alliance.activity.system;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.FlowLayoutManager;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.adapter.MediaProductPriceAdapter;
import com.veldelia.hui.alliance.adapter.MediaProductTypeAdapter;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResMediaPayBean;
import com.veldelia.hui.alliance.bean.ResMediaProductBean;
import com.veldelia.hui.alliance.bean.ResMediaWxPayBean;
import com.veldelia.hui.alliance.receiver.WxPayReceiver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.ui_media_product)
public class AppMediaProductActivity extends BaseActivity implements RxJavaCallBack, Api.OnAppItemWithTypeClickListener, View.OnClickListener, HttpCallback, Api.OnRightButtonClickListener, DialogInterface.OnClickListener {
    @BindView(R.id.mMediaLogo)
    ImageView mMediaLogo;
    @BindView(R.id.mRechargeType)
    RecyclerView mRechargeType;
    @BindView(R.id.mRechargePrice)
    XGridView mRechargePrice;
    @BindView(R.id.mRecharge)
    TextView mRecharge;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.mUseNotice)
    TextView mUseNotice;
    @BindView(R.id.mBuyNotice)
    TextView mBuyNotice;
    /**
     * phone is read once recharge passes validation and is then sent with the order; payType is
     * set by a popup button and read again when the payment reply arrives, so it must be set
     * before charge runs.
     */
    private String phone, payType;
    private ResMediaProductBean mediaProductBean;
    private List<ResMediaProductBean.DataBean.ListBean> mediaProducts;
    private MediaProductPriceAdapter priceAdapter;
    private MediaProductTypeAdapter productTypeAdapter;
    /**
     * productList is the selected type's price list as held in the response; showList is the list
     * the price adapter draws, and its check flags mark the selected price.
     */
    private List<ResMediaProductBean.DataBean.ListBean.TypeBean> productList, showList = new ArrayList<>();
    private View pop;
    private PopupWindow popupWindow;
    private WxPayReceiver mReceiver;
    /**
     * Indexes of the selected type and price; both are reset to 0 whenever a new list is shown,
     * and charge uses them to look up the product id.
     */
    private int typePosition, pricePosition;
    /**
     * Message code that routes the Alipay result from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            new SystemDialog.Builder(AppMediaProductActivity.this)
                                    .setMessage("恭喜您, 充值成功!")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                            break;
                        // Per its toast this status is treated as a cancelled payment; any status
                        // other than these two is shown as the PayResult's string form.
                        case "6001":
                            toast("取消支付!");
                            break;
                        default:
                            toast("" + payResult);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setTitleText("特权充值");
        setRightText("订单查询");
        mRechargeType.setLayoutManager(new FlowLayoutManager());
        mRechargeType.addItemDecoration(new XRecyclerViewDecoration(0, 0, 0, XUtils.dp2px(15)));
        // The pay-method popup is inflated once and reused; initListener attaches its button
        // listeners, so this must run first.
        pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_pay_type_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registered here for the media WeChat pay action and unregistered in onDestroy; the two
        // calls must stay paired, since unregistering a receiver that was never registered throws.
        mReceiver = new WxPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.veldelia.android.WX_PAY_MEDIA");
        registerReceiver(mReceiver, filter);
        //注册eventbus
        initEventBus(this);
        // Tag "3" switches the entry from a phone number to a QQ number, and onClick repeats the
        // same check; bean must already hold the EventBean delivered to info.
        if (bean.getTag().equals("3"))
            mPhone.setHint("请输入QQ号码");
    }

    @Override
    protected void initListener() {
        mRecharge.setOnClickListener(this);
        pop.findViewById(R.id.sAliPay).setOnClickListener(this);
        pop.findViewById(R.id.sWXPay).setOnClickListener(this);
        pop.findViewById(R.id.sCancel).setOnClickListener(this);
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        // Requests the products for the current tag; the reply comes back to response with type
        // "detail".
        sHttpManager.mediaProduct(this, bean.getTag(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String type) {
        switch (type) {
            case "detail":
                setData(object);
                break;
            case "create_order":
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setData(Object object) {
        mediaProductBean = gson(object, ResMediaProductBean.class);
        // Any code other than "200" stops here with the server message, leaving the lists and
        // adapters unset.
        if (!mediaProductBean.getCode().equals("200")) {
            toast(mediaProductBean.getMsg());
            return;
        }
        //logo
        glide(mediaProductBean.getData().getImg(), mMediaLogo);
        mUseNotice.setText(mediaProductBean.getData().getUse_notice());
        mBuyNotice.setText("购买须知: \n" + mediaProductBean.getData().getBuy_notice());
        //类型
        mediaProducts = mediaProductBean.getData().getList();
        // Only the first type starts checked; for example, with three types the flags become true,
        // false, false and typePosition is 0.
        if (mediaProducts != null && mediaProducts.size() > 0) {
            for (int i = 0; i < mediaProducts.size(); i++)
                mediaProducts.get(i).setCheck(false);
            mediaProducts.get(0).setCheck(true);
            typePosition = 0;
            productTypeAdapter = new MediaProductTypeAdapter(this, mediaProducts, R.layout.app_media_product_type_item_layout);
            mRechargeType.setAdapter(productTypeAdapter);
            productTypeAdapter.setOnAppItemWithTypeClickListener(this);
        }
        //价格
        productList = mediaProducts != null && mediaProducts.size() > 0 ? mediaProducts.get(0).getType() : null;
        if (productList != null)
            showList.addAll(productList);
        for (int i = 0; i < showList.size(); i++)
            showList.get(i).setCheck(false);
        if (showList.size() > 0)
            showList.get(0).setCheck(true);
        pricePosition = 0;
        priceAdapter = new MediaProductPriceAdapter(this, showList, R.layout.app_media_product_price_item_layout);
        mRechargePrice.setAdapter(priceAdapter);
        priceAdapter.setOnAppItemWithTypeClickListener(this);
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onAppItemClick(int position, String type) {
        switch (type) {
            case "type":
                for (int i = 0; i < mediaProducts.size(); i++)
                    mediaProducts.get(i).setCheck(false);
                mediaProducts.get(position).setCheck(true);
                typePosition = position;
                productTypeAdapter.notifyDataSetChanged();
                //价格
                productList = mediaProductBean.getData().getList().get(position).getType();
                if (showList != null && showList.size() > 0)
                    showList.clear();
                if (productList != null)
                    showList.addAll(productList);
                for (int i = 0; i < showList.size(); i++)
                    showList.get(i).setCheck(false);
                if (showList.size() > 0)
                    showList.get(0).setCheck(true);
                pricePosition = 0;
                // showList is handed to the adapter again before notifying, so it draws the
                // refilled list.
                priceAdapter.setData(showList);
                priceAdapter.notifyDataSetChanged();
                break;
            case "price":
                // Only one price stays checked, and pricePosition follows the tap so charge orders
                // the price shown as selected.
                for (int i = 0; i < showList.size(); i++)
                    showList.get(i).setCheck(false);
                showList.get(position).setCheck(true);
                pricePosition = position;
                priceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRecharge:
                //充值
                if (s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(this)
                            .setHint("您暂不可使用此权益")
                            .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                            .setNegativeButton("残忍拒绝", this)
                            .setPositiveButton("立即开通", this).create();
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    phone = getText(mPhone);
                    // An empty entry shows a hint and stops; unless the tag is "3", the entry must
                    // also pass AppUtils.isMobile before the pay popup opens.
                    if (phone.equals("")) {
                        hint(bean.getTag().equals("3") ? "请输入QQ号码" : "请输入手机号", 2, false);
                        return;
                    }
                    if (!bean.getTag().equals("3")) {
                        if (!AppUtils.isMobile(phone)) {
                            hint("手机号格式不正确", 2, false);
                            return;
                        }
                    }
                    AppUtils.showPopWindow(this, v, popupWindow);
                }
                break;
            case R.id.sAliPay:
                // Stored before charge so onSuccess can pick the SDK when the payment reply
                // arrives.
                payType = "alipay";
                popupWindow.dismiss();
                charge();
                break;
            case R.id.sWXPay:
                payType = "wechat";
                charge();
                popupWindow.dismiss();
                break;
            case R.id.sCancel:
                popupWindow.dismiss();
                break;
        }
    }

    private void charge() {
        // Nothing is ordered when the selected type has no prices.
        if (showList.isEmpty())
            return;
        // The id is read from the response list at the selected indexes, which match showList
        // because showList was filled from the same type; for example, typePosition 1 and
        // pricePosition 2 order the third price of the second type.
        int id = mediaProductBean.getData().getList().get(typePosition).getType().get(pricePosition).getId();
        // Creates the order; the reply reaches onSuccess with type "create_order" and carries the
        // order number used in the next step.
        OkHttpUtils.with(this)
                .url("/app/video/recharge")
                .addParam("token", TOKEN)
                .addParam("phone", phone)
                .addParam("video_id", String.valueOf(id))
                .type("create_order")
                .call(this);
    }

    @Override
    public void onSuccess(String result, String type) {
        switch (type) {
            case "create_order":
                ResMediaPayBean recharge = gson(result, ResMediaPayBean.class);
                if (!recharge.getCode().equals("200")) {
                    toast(recharge.getMsg());
                    return;
                }
                OkHttpUtils.with(this)
                        .url("/app/payment/get_pay")
                        .addParam("order_sn", recharge.getResult().getOrder_sn())
                        .addParam("mode", payType)
                        .type("order_pay")
                        .call(this);
                break;

            case "order_pay":
                switch (payType) {
                    case "alipay":
                        aliPay(result);
                        break;
                    case "wechat":
                        wxPay(result);
                        break;
                }
                break;
        }
    }

    @Override
    public void onError(String error, String type) {
        toast(error);
    }

    private void aliPay(Object object) {
        final ResAliPayBean aliPayBean = gson(object, ResAliPayBean.class);
        // Unlike the order reply, this bean's code is compared as a number.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts its
        // result map to mHandler for display.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppMediaProductActivity.this);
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

    private void wxPay(Object object) {
        ResMediaWxPayBean payBean = gson(object, ResMediaWxPayBean.class);
        if (payBean.getCode() != 200) {
            XUtils.hintDialog(this, payBean.getMsg(), 2);
            return;
        }
        final ResMediaWxPayBean.DataBean wxPay = payBean.getData();
        // The WeChat API instance is created with the app id from the server reply.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        // PayReq is filled from the reply's fields, tagged with extData "media_charge", and sent
        // on a new thread; no result is handled in this method.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                request.extData = "media_charge";
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onRightButtonClick(View v) {
        // The right title button opens the order list.
        goTo(AppMediaRecordActivity.class);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Handles the VIP dialog: the positive button posts a sticky event tagged "un-close" with
        // no bean and opens AppVipActivity, and the negative button only closes the dialog.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
