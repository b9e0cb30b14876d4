/*
 * Shows one tab of group-buy orders, filtered by a status code, with pull-to-refresh and load-more
 * paging. From each row the user can cancel an order, confirm receipt, request a refund, view
 * shipping or pay. List and order-action requests go through sHttpManager, and their replies come
 * back to response, which routes them by action tag to a handler that fills the list or reloads
 * page 1. Payment requests go through OkHttpUtils and come back to onSuccess. Row buttons store
 * the row in clickPosition and open one of three dialogs, whose buttons then act on
 * orders.get(clickPosition), so a row click must come before any dialog action.
 */
package com.veldelia.hui.alliance.activity.groupon.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.groupon.AppExpressDetailActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderDetailActivity;
import com.veldelia.hui.alliance.adapter.GrouponOrderAdapter;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResBaseBean;
import com.veldelia.hui.alliance.bean.ResGrouponOrderBean;
import com.veldelia.hui.alliance.bean.ResMediaWxPayBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class AppGrouponOrderFragment extends BaseFragment implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener, Api.OnAppItemWithTypeClickListener,
        View.OnClickListener, OnRefreshLoadMoreListener, HttpCallback {

    @BindView(R.id.mOrderRecycler)
    RecyclerView mOrderRecycler;

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    private GrouponOrderAdapter orderAdapter;

    private XDialog mOrderCancelDialog;

    /**
     * Holds either 取消订单 or 确认收货. One shared confirm dialog uses it to pick its message in
     * cancelOrder and the request sent from onClick.
     */
    private String redTextType;

    /**
     * Server status code, "1" to "5", taken from the tab label in initData and sent with every
     * list and load-more request.
     */
    private String status;

    /**
     * The last page loaded. Each full reload resets it to 1, and only setMore raises it, after a
     * page has arrived.
     */
    private int page = 1;

    /**
     * The row whose button was last pressed. Later dialog actions and payment read it to find the
     * order.
     */
    private int clickPosition;

    /**
     * The list the adapter was built over in setData; setMore appends to it and then notifies the
     * adapter.
     */
    private List<ResGrouponOrderBean.ResultBean> orders;

    private XDialog mPayTypeDialog;

    /**
     * Set by the pay-type buttons before pay is called; onSuccess reads it to choose how to parse
     * the payment reply.
     */
    private String payType;

    /**
     * Message what-code for an Alipay result passed from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private XDialog mRefundDialog;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            SystemDialog paySuccessDialog = new SystemDialog.Builder(getActivity())
                                    .setMessage("恭喜您, 充值成功!")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            paySuccessDialog.show();
                            break;
                        case "6001":
                            toast("取消支付!");
                            break;
                        default:
                            // Any other status shows the PayResult in its string form.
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


    /**
     * The tab label is kept in the arguments and read by initData, which maps it to status.
     */
    public static AppGrouponOrderFragment getInstance(String tab) {
        AppGrouponOrderFragment fragment = new AppGrouponOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.addItemDecoration(new XRecyclerViewDecoration(20, 0, 20, 0));
        // Load-more runs only when the user pulls up, not when the list reaches its end.
        mRefresh.setEnableAutoLoadMore(false);
        // The three dialogs are built once and reused. initListener wires their buttons, so it
        // needs them to exist first.
        mOrderCancelDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.ui_order_cancle_dialog);
        mPayTypeDialog = mDialogManager.dialogFromBottom(getActivity(), R.layout.app_bottom_pay_type_layout);
        mRefundDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.app_refund_layout);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
        mOrderCancelDialog.setOnClickListener(R.id.mLookLook, this);
        mOrderCancelDialog.setOnClickListener(R.id.mConfirmCancel, this);
        mPayTypeDialog.setOnClickListener(R.id.sAliPay, this);
        mPayTypeDialog.setOnClickListener(R.id.sWXPay, this);
        mPayTypeDialog.setOnClickListener(R.id.sCancel, this);
        mRefundDialog.setOnClickListener(R.id.mRefundCancel, this);
        mRefundDialog.setOnClickListener(R.id.mRefundConfirm, this);
    }

    @Override
    protected void initData() {
        // Example: the tab 待收货 gives status "3". A label outside these five leaves status
        // unchanged.
        switch (getArguments().getString("tab")) {
            case "待付款":
                status = "1";
                break;
            case "待发货":
                status = "2";
                break;
            case "待收货":
                status = "3";
                break;
            case "已完成":
                status = "4";
                break;
            case "退款/取消":
                status = "5";
                break;
        }
        // Every list request starts again from page 1; onLoadMore appends the pages after it.
        page = 1;
        sHttpManager.grouponOrder(getActivity(), token, status, page, "list", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_order_layout;
    }

    @Override
    public void response(Object data, String action) {
        // Each reply carries the action tag of its request, so it reaches the matching handler.
        switch (action) {
            case "list":
                setData(data);
                break;
            case "cancel_order":
                orderCancel(data);
                break;
            case "receiving":
                receiving(data);
                break;
            case "more":
                setMore(data);
                break;
            case "refund":
                refund(data);
                break;
        }
        // Runs after every action, including when a handler returned early on a non-200 code, so
        // the refresh header or footer still closes.
        mRefresh.closeHeaderOrFooter();
    }

    @Override
    public void error(String msg) {
        // Failed requests also close the header or footer, so the spinner does not stay open.
        mRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    private void setMore(Object data) {
        // Example: after page 1 loads, onLoadMore asks for page 2. A 200 reply sets page to 2, and
        // the next load-more asks for page 3.
        ResGrouponOrderBean order = gson(data, ResGrouponOrderBean.class);
        if (!order.getCode().equals("200")) {
            toast(order.getMsg());
            return;
        }
        page++;
        // A show value of 0 marks the last page, which stops further load-more.
        mRefresh.setNoMoreData(order.getShow() == 0);
        List<ResGrouponOrderBean.ResultBean> moreOrders = order.getResult();
        // An empty page adds no rows, but page has already advanced.
        if (moreOrders != null && moreOrders.size() > 0) {
            orders.addAll(moreOrders);
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void receiving(Object data) {
        // A non-200 reply shows the server message and leaves the list as it is.
        ResBaseBean order = gson(data, ResBaseBean.class);
        if (!order.getCode().equals("200")) {
            toast(order.getMsg());
            return;
        }
        toast("确认收货成功");
        // Reloads from page 1, as the reply replaces the whole list.
        page = 1;
        sHttpManager.grouponOrder(getActivity(), token, status, page, "list", this);
    }

    private void refund(Object data) {
        ResBaseBean bean = gson(data, ResBaseBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        hint("您的申请已提交, 请耐心等待", 1, false);
        // Like the other action handlers, a successful reply reloads the current status from page
        // 1.
        page = 1;
        sHttpManager.grouponOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    private void orderCancel(Object data) {
        ResBaseBean bean = gson(data, ResBaseBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // On success the server message is shown, then the list reloads from page 1.
        toast(bean.getMsg());
        page = 1;
        sHttpManager.grouponOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    private void setData(Object data) {
        ResGrouponOrderBean order = gson(data, ResGrouponOrderBean.class);
        if (!order.getCode().equals("200")) {
            toast(order.getMsg());
            return;
        }
        // Same no-more-data rule as in setMore, applied to the first page.
        mRefresh.setNoMoreData(order.getShow() == 0);
        // The field is replaced even when empty. A non-empty result rebuilds the adapter; an empty
        // one clears it, as AppGroupOrderFragment does, so no old rows stay on screen.
        orders = order.getResult();
        if (orders != null && orders.size() > 0) {
            // Each load builds a new adapter, so both listeners must be attached again to it.
            orderAdapter = new GrouponOrderAdapter(getActivity(), orders, R.layout.ui_groupon_order_item_layout);
            mOrderRecycler.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener(this);
            orderAdapter.setOnAppItemWithTypeClickListener(this);
        } else {
            mOrderRecycler.setAdapter(null);
        }
    }

    @Override
    public void onItemClick(int position) {
        //查看拼团订单的详情
        postSticky(null, orders.get(position).getOrder_sn());
        // The order number is passed through postSticky before goTo opens the detail screen.
        goTo(AppGrouponOrderDetailActivity.class);
    }

    @Override
    public void onAppItemClick(int clickPosition, String tag) {
        // Stored for the dialogs opened below, whose buttons act on this row later in onClick.
        this.clickPosition = clickPosition;
        switch (tag) {
            case "取消订单":
                redTextType = "取消订单";
                cancelOrder();
                break;
            case "去支付":
                goPay();
                break;
            case "申请退款":
                goRefund();
                break;
            case "物流详情":
                // Shipping details need no dialog: the express number and a label go straight to
                // postSticky.
                postSticky(null, orders.get(this.clickPosition).getExpress_no(), "物流详情");
                goTo(AppExpressDetailActivity.class);
                break;
            case "确认收货":
                redTextType = "确认收货";
                cancelOrder();
                break;
        }
    }

    private void goRefund() {
        mRefundDialog.show();
    }

    private void goPay() {
        mPayTypeDialog.show();
    }

    /**
     * Shows the shared confirm dialog for either action. Its text comes from redTextType, which
     * the caller sets first.
     */
    private void cancelOrder() {
        switch (redTextType) {
            case "取消订单":
                mOrderCancelDialog.setText(R.id.mHintText, "确定要取消该订单吗?");
                break;
            case "确认收货":
                mOrderCancelDialog.setText(R.id.mHintText, "确定要对该订单确认收货吗?");
                break;
        }
        mOrderCancelDialog.show();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the buttons of all three dialogs, told apart by view id.
        switch (v.getId()) {
            case R.id.mConfirmCancel:
                // The dialog closes before the request is sent for the stored row, and redTextType
                // chooses which request.
                mOrderCancelDialog.dismiss();
                switch (redTextType) {
                    case "取消订单":
                        sHttpManager.cancelOrder(getActivity(), token, orders.get(clickPosition).getOrder_sn(), "1", this);
                        break;
                    case "确认收货":
                        sHttpManager.receiving(getActivity(), token, orders.get(clickPosition).getOrder_sn(), this);
                        break;
                }
                break;
            case R.id.mLookLook:
                mOrderCancelDialog.dismiss();
                break;
            case R.id.sAliPay:
                mPayTypeDialog.dismiss();
                // payType is kept in the field because onSuccess needs it when the reply comes
                // back.
                payType = "alipay";
                pay(payType);
                break;
            case R.id.sWXPay:
                mPayTypeDialog.dismiss();
                payType = "wechat";
                pay(payType);
                break;
            case R.id.sCancel:
                mPayTypeDialog.dismiss();
                break;
            case R.id.mRefundCancel:
                mRefundDialog.dismiss();
                break;
            case R.id.mRefundConfirm:
                // The refund dialog stays open here; refund dismisses it only once a reason is
                // entered.
                refund();
                break;
        }
    }

    /**
     * Reads the reason from the dialog's text field. An empty reason keeps the dialog open and
     * shows a prompt.
     */
    private void refund() {
        EditText mRefundReason = mRefundDialog.getView(R.id.mRefundReason);
        if (isEmpty(mRefundReason.getText().toString())) {
            toast("请输入退款原因");
            return;
        }
        mRefundDialog.dismiss();
        sHttpManager.refund(getActivity(), token, orders.get(clickPosition).getOrder_sn(), mRefundReason.getText().toString(), this);
    }

    /**
     * Asks the server for payment parameters for the clicked order in the chosen mode. The reply
     * goes to onSuccess or onError with type order_pay.
     */
    private void pay(String payType) {
        OkHttpUtils
                .with(getActivity())
                .base("https://pt.shop.example")
                .url("/app/payment/get_pay")
                .addParam("order_sn", orders.get(clickPosition).getOrder_sn())
                .addParam("mode", payType)
                .type("order_pay")
                .call(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced by setMore once the next page arrives, so a failed request is asked again.
        sHttpManager.grouponOrder(getActivity(), token, status, page + 1, "more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down refresh resets paging and replaces the list through setData.
        page = 1;
        sHttpManager.grouponOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    @Override
    public void onSuccess(String data, String type) {
        // The reply's type is not checked; the format comes from the last pay-type button pressed.
        switch (payType) {
            case "wechat":
                wxPay(data);
                break;
            case "alipay":
                aliPay(data);
                break;
        }
    }

    @Override
    public void onError(String error, String type) {
        toast(error);
    }

    private void wxPay(String data) {
        ResMediaWxPayBean wxPayBean = gson(data, ResMediaWxPayBean.class);
        // Here the code is an int, unlike the string codes of the list beans.
        if (wxPayBean.getCode() != 200) {
            XUtils.hintDialog(getActivity(), "支付失败", 2);
            return;
        }
        final ResMediaWxPayBean.DataBean wxPay = wxPayBean.getData();
        // The API object is created with the app id from the reply, the same one placed in the
        // request.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxPay.getAppid());
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = wxPay.getAppid();
                req.partnerId = wxPay.getPartnerid();
                req.prepayId = wxPay.getPrepayid();
                req.packageValue = wxPay.getPackageX();
                req.nonceStr = wxPay.getNoncestr();
                req.timeStamp = String.valueOf(wxPay.getTimestamp());
                req.sign = wxPay.getSign();
                req.extData = "group_charge";
                api.sendReq(req);
            }
        };
        // sendReq runs on its own thread; this class does not handle the pay result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void aliPay(String data) {
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the payment finishes, which is why it runs off the main
                // thread; true asks it to show a loading view.
                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler, where PayResult reads its status.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
