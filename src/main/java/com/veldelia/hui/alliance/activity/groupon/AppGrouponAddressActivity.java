/*
 * Confirms a group-buy order. It shows the item, quantity and total, picks a delivery address,
 * creates the order and then pays through the Alipay or WeChat SDK. initData and onResume read the
 * sticky EventBean that info() stores. The pay button calls createGroupOrder, and its
 * "create_order" reply goes to pay(), which requests payment parameters; onSuccess then routes
 * them by payType to aliPay or wxPay. An Alipay result returns through mHandler, and a success
 * status leads to checkPayStatus(), whose reply fills and shows the share dialog. A WxPayReceiver
 * stays registered from initView until onDestroy.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.SharePayListAdapter;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAddressBean;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResCheckPayBean;
import com.veldelia.hui.alliance.bean.ResDefaultAddressBean;
import com.veldelia.hui.alliance.bean.ResGroupDetailBean;
import com.veldelia.hui.alliance.bean.ResMediaPayBean;
import com.veldelia.hui.alliance.bean.ResMediaWxPayBean;
import com.veldelia.hui.alliance.receiver.WxPayReceiver;
import com.veldelia.hui.alliance.utils.WXShare;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 拼团订单的确认收货地址
 */
@Bind(layoutId = R.layout.activity_groupon_address_layout)
public class AppGrouponAddressActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener, HttpCallback {
    /**
     * What code for the Alipay result that the payment thread posts to mHandler; it is kept apart
     * from 1000 and 1001, which share() uses for its progress dialog.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.mConsignee)
    TextView mConsignee;
    @BindView(R.id.mConsigneeTel)
    TextView mConsigneeTel;
    @BindView(R.id.mConsigneeAddress)
    TextView mConsigneeAddress;
    @BindView(R.id.mDefaultAddress)
    LinearLayout mDefaultAddress;
    @BindView(R.id.mAddAddress)
    LinearLayout mAddAddress;
    @BindView(R.id.mAvatar)
    XImageView mAvatar;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.sAliPay)
    CheckBox sAliPay;
    @BindView(R.id.sAli)
    LinearLayout sAli;
    @BindView(R.id.sWxPay)
    CheckBox sWxPay;
    @BindView(R.id.sWx)
    LinearLayout sWx;
    @BindView(R.id.mPayPrice)
    TextView mPayPrice;
    @BindView(R.id.mPay)
    TextView mPay;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;
    /**
     * Holds either "alipay" or "wechat". pay() uses it both as the "mode" parameter and as the
     * request type that onSuccess switches on. It starts as "alipay" to match sAliPay, which
     * initData checks.
     */
    private String payType = "alipay";
    private ResGroupDetailBean.ResultBean orderInfo;
    /**
     * Stays null until onResume or setAddress fills it, and is passed to createGroupOrder as it
     * stands.
     */
    private String address_id;
    /**
     * Read from the "pay_num" intent extra in initData, which defaults to 1 when the extra is
     * absent.
     */
    private int buyNum;
    private String buyType; // 购买类型 1:单独购买  2:拼团
    private String active_id = ""; // 活动id 拼团时有值
    private WxPayReceiver mReceiver;
    /**
     * Set by pay() from the create-order reply and read later by checkPayStatus() once payment
     * finishes.
     */
    private String order_sn;
    /**
     * Built once in initView. It holds both the group result views that checkPayStatus fills and
     * the share buttons that onClick handles.
     */
    private XDialog mShareDialog;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Any status other than the two listed is dropped without feedback to the
                    // user.
                    switch (resultStatus) {
                        case "9000":
                            // 支付成功, 查询支付状态
                            checkPayStatus();
                            break;
                        case "6001":
                            toast("取消支付!");
                            break;
                    }
                    break;
                // Codes 1000 and 1001 come from share()'s AsyncTask and show or hide the progress
                // dialog around the image download.
                case 1000: // 加载分享图片, 请稍候..
                    showProgressDialog("请稍后..", 0);
                    break;
                case 1001: // 分享图片加载完成
                    hideProgressDialog();
                    break;
            }
        }
    };

    /**
     * Gates checkPayStatus(). It stays false when the tag is empty, so no result query or dialog
     * follows payment in that case.
     */
    private boolean isGroup = false; // true为拼团, 为拼团查看是否拼中

    @Override
    protected void initView() {
        setTitleText("确认订单");
        // Created here, before initListener attaches click handlers to its buttons.
        mShareDialog = mDialogManager.dialogFromCenter(this, R.layout.ui_share_dialog_layout);
        mReceiver = new WxPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAY_GROUP");
        // Paired with unregisterReceiver in onDestroy. The action string must match the one the
        // broadcast sender uses.
        registerReceiver(mReceiver, intentFilter);

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mAddAddress.setOnClickListener(this);
        mDefaultAddress.setOnClickListener(this);
        sWx.setOnClickListener(this);
        sAli.setOnClickListener(this);
        mPay.setOnClickListener(this);

        // The dialog's close and two share buttons are routed to the same onClick as the page's
        // own views.
        mShareDialog.setOnClickListener(R.id.mShareClose, this);
        mShareDialog.setOnClickListener(R.id.mWxShare, this);
        mShareDialog.setOnClickListener(R.id.mWxCircleShare, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // An address object in bean whose flag is not "detail" wins over the server default.
        // Returning early keeps the default-address request from overwriting it.
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && !bean.getFlag().equals("detail")) {
            ResAddressBean.ResultBean object = (ResAddressBean.ResultBean) bean.getObject();
            address_id = String.valueOf(object.getAddress_id());
            mDefaultAddress.setVisibility(View.VISIBLE);
            mAddAddress.setVisibility(View.GONE);
            mConsignee.setText(object.getName());
            mConsigneeTel.setText(object.getPhone());
            mConsigneeAddress.setText(object.getProvince_id() + object.getCity_id() + object.getRegion_id() + object.getDetail());
            return;
        }
        // Without such an address object the server default is requested, and setAddress handles
        // the reply that reaches response() under "address".
        sHttpManager.getDefaultAddress(this, TOKEN, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        sAliPay.setChecked(true);
        // An empty tag skips all of this, so orderInfo, buyType and isGroup keep their initial
        // values.
        if (!isEmpty(bean.getTag())) {
            orderInfo = (ResGroupDetailBean.ResultBean) bean.getObject();
            glide(orderInfo.getPic(), mAvatar);
            mTitle.setText(orderInfo.getGoods_name());
            // The unit price is shown as the raw string from the bean, while the totals below use
            // its parsed value.
            mPrice.setText(bean.getTag().equals("self_buy") ? orderInfo.getGoods_price() : orderInfo.getSharing_price());
            buyNum = getIntent().getIntExtra("pay_num", 1);
            // "self_buy" uses goods_price and every other tag uses sharing_price. A non-numeric
            // price throws NumberFormatException. Example: pay_num 2 at 9.9 shows "共2件商品 合计:
            // ¥19.80", and 3 at 29.90 "¥89.70": the total is shown to the cent.
            double price = bean.getTag().equals("self_buy") ? Double.parseDouble(orderInfo.getGoods_price()) : Double.parseDouble(orderInfo.getSharing_price());
            String totalPrice = String.format("%.2f", buyNum * price);
            mTotalPrice.setText("共" + buyNum + "件商品 合计: ¥" + totalPrice);
            mPayPrice.setText("实付款: ¥" + totalPrice);
            // The tag maps to buyType and active_id. "group_buy" gives 2 and "0", and "self_buy"
            // gives 1 and "". Any other tag is taken as the activity id itself, so a tag of "57"
            // gives 2 and "57".
            if (bean.getTag().equals("group_buy")) {
                buyType = "2";
                active_id = "0";
            } else if (bean.getTag().equals("self_buy")) {
                buyType = "1";
                active_id = "";
            } else {
                buyType = "2";
                active_id = bean.getTag();
            }

            // Since active_id is empty only for "self_buy", this is true for every tag except
            // "self_buy".
            isGroup = bean.getTag().equals("group_buy") || !isEmpty(active_id);
        }
    }

    /**
     * Parses the create-order reply. Any code other than "200" shows the server message and
     * returns, leaving order_sn as it was.
     */
    private void pay(Object object) {
        ResMediaPayBean bean = gson(object, ResMediaPayBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        order_sn = bean.getResult().getOrder_sn();
        // The reply reaches onSuccess under the payType of this request, which picks the payment
        // SDK, even if the user switches the method before it arrives.
        OkHttpUtils.with(this).base("https://pt.shop.example")
                .url("/app/payment/get_pay")
                .addParam("order_sn", order_sn)
                .addParam("mode", payType)
                .type(payType)
                .call(AppGrouponAddressActivity.this);

    }

    /**
     * A null result shows the add-address entry instead of the address block. Otherwise address_id
     * and the address texts are filled, with the province, city and region ids and the detail
     * joined without separators.
     */
    private void setAddress(Object response) {
        ResDefaultAddressBean bean = gson(response, ResDefaultAddressBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResDefaultAddressBean.ResultBean result = bean.getResult();
        if (bean.getResult() == null) {
            mDefaultAddress.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.VISIBLE);
        } else {
            address_id = String.valueOf(result.getAddress_id());
            mDefaultAddress.setVisibility(View.VISIBLE);
            mAddAddress.setVisibility(View.GONE);
            mConsignee.setText(result.getName());
            mConsigneeTel.setText(result.getPhone());
            mConsigneeAddress.setText(result.getProvince_id() + result.getCity_id() + result.getRegion_id() + result.getDetail());
        }
    }

    @Override
    public void error(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        // Handles both the page's views and the buttons in the share dialog.
        switch (v.getId()) {
            case R.id.sAli:
                // The switch happens only when the other method is checked, so tapping the
                // selected method does nothing and exactly one box stays checked. The background
                // drawables mirror the checked state.
                if (sWxPay.isChecked()) {
                    payType = "alipay";
                    sAliPay.setChecked(true);
                    sWxPay.setChecked(false);
                    sAliPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sWxPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
            case R.id.sWx:
                if (sAliPay.isChecked()) {
                    payType = "wechat";
                    sWxPay.setChecked(true);
                    sAliPay.setChecked(false);
                    sWxPay.setBackgroundResource(R.drawable.icon_wancheng);
                    sAliPay.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
            case R.id.mAddAddress:
            case R.id.mDefaultAddress:
                // Both entries open AppAddressActivity. When the user comes back, onResume
                // refreshes the address shown.
                goTo(AppAddressActivity.class);
                break;
            case R.id.mPay:
                // Sends the values that initData, onResume and setAddress prepared, and the reply
                // comes back to response() as "create_order".
                sHttpManager.createGroupOrder(this, TOKEN, address_id, String.valueOf(orderInfo.getId()), buyType,
                        buyNum, active_id, this);
                break;
            case R.id.mWxShare:
                mShareDialog.dismiss();
                // The 1 or 2 passed to shareWX tells the two share buttons apart.
                share(1);
                break;
            case R.id.mWxCircleShare:
                mShareDialog.dismiss();
                share(2);
                break;
            case R.id.mShareClose:
                mShareDialog.dismiss();
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void share(int shareType) {
        // Loads the goods image off the main thread, posting 1000 before the load and 1001 after
        // it.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                mHandler.sendEmptyMessage(1000);
                Bitmap bitmap = null;
                try {
                    // get() blocks this background thread until Glide has produced a 360x360
                    // bitmap. On any failure the trace is printed and the null bitmap is still
                    // passed on.
                    bitmap = Glide.with(AppGrouponAddressActivity.this).asBitmap().load(orderInfo.getPic()).submit(360, 360).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                mHandler.sendEmptyMessage(1001);
                WXShare.getInstance(AppGrouponAddressActivity.this).shareWX(shareType, orderInfo.getGoods_name(),
                        "http://pt.shop.example/app/spell/index?goods_id=" + orderInfo.getId() + "&active_id=" + active_id,
                        "hahah",
                        bitmap);
            }
        }.execute();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object object, String url) {
        // Routes each reply by its request key; a key not listed here is ignored.
        switch (url) {
            case "create_order":
                pay(object);
                break;
            case "address":
                setAddress(object);
                break;
            case "check_pay_status":
                checkPayStatus(object);
                break;
        }
    }

    /**
     * Parses the group result and fills the share dialog with it. A non-"200" code only shows a
     * toast; any other reply ends by showing the dialog.
     */
    private void checkPayStatus(Object response) {
        ResCheckPayBean bean = gson(response, ResCheckPayBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        TextView payStatus = mShareDialog.getView(R.id.mPayStatus);
        TextView hintText1 = mShareDialog.getView(R.id.mHintText1);
        TextView hintText2 = mShareDialog.getView(R.id.mHintText2);
        TextView needNum = mShareDialog.getView(R.id.mNeedNum);
        LinearLayout shareLayout = mShareDialog.getView(R.id.mShareLayout);
        RelativeLayout shareListLayout = mShareDialog.getView(R.id.mShareListLayout);
        RecyclerView shareList = mShareDialog.getView(R.id.mShareList);
        shareList.setLayoutManager(new LinearLayoutManager(this));
        ResCheckPayBean.ResultBean result = bean.getResult();
        // Status 0 keeps the share buttons and shows how many invitations are still needed. Any
        // other status hides them and shows the result text and team list instead.
        if (result.getStatus() == 0) {
            hintText1.setVisibility(View.VISIBLE);
            needNum.setVisibility(View.VISIBLE);
            needNum.setText(result.getInvitation() + "");
        } else {
            shareLayout.setVisibility(View.GONE);
            shareListLayout.setVisibility(View.VISIBLE);
            // An is_in_prize of 1 selects the success texts, and any other value selects the
            // failure texts.
            payStatus.setText(result.getIs_in_prize() == 1 ? "已拼中" : "未拼中");
            hintText2.setText(result.getIs_in_prize() == 1 ? "恭喜您已拼中, 您的商品将于48小时内发货, 请在我的订单中查看" : "未拼中, 再接再厉, 争取下次拼中");
            List<ResCheckPayBean.ResultBean.TeamBean> team = result.getTeam();
            shareList.setAdapter(new SharePayListAdapter(this, team, R.layout.ui_share_pay_list_item_layout));
        }
        mShareDialog.show();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onSuccess(String object, String reqType) {
        switch (reqType) {
            case "alipay":
                aliPay(object);
                break;
            case "wechat":
                wxPay(object);
                break;
        }
    }

    @Override
    public void onError(String errorMsg, String url) {
        toast(errorMsg);
    }

    /**
     * Here the code is compared as an int, unlike the string codes in the other replies. Any code
     * other than 200 shows a failure dialog and sends nothing.
     */
    private void wxPay(String object) {
        final ResMediaWxPayBean bean = gson(object, ResMediaWxPayBean.class);
        if (bean.getCode() != 200) {
            XUtils.hintDialog(this, "支付失败", 2);
            return;
        }
        final ResMediaWxPayBean.DataBean wxPay = bean.getData();
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        Runnable payRunnable = new Runnable() { // 这里注意要放在子线程
            @Override
            public void run() {
                // Copies each payment field from the reply into the SDK request; the timestamp is
                // turned into a String because PayReq's fields are Strings.
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                request.extData = "group_charge"; // optional
                api.sendReq(request);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread. Its
     * result map is posted to mHandler under SDK_PAY_FLAG so that the UI follow-up runs on the
     * main thread.
     */
    private void aliPay(String object) {
        final ResAliPayBean aliPayBean = gson(object, ResAliPayBean.class);
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable payRunnable = new Runnable() { // 这里注意要放在子线程
            @Override
            public void run() {

                PayTask alipay = new PayTask(AppGrouponAddressActivity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in initView.
        unregisterReceiver(mReceiver);
    }

    /**
     * Runs only for group orders, using the order_sn stored by pay(); its reply reaches response()
     * as "check_pay_status". A "self_buy" order gets no result query after payment.
     */
    public void checkPayStatus() {
        if (isGroup) { // 为拼团去查询更多的结果
            sHttpManager.checkPayStatus(this, TOKEN, order_sn, this);
        }
    }

}
