/*
 * Shows one tab of the user's group-buy orders as a paged list with pull-to-refresh and load-more,
 * and runs the cancel, pay and invite actions for a tapped order. List, load-more, cancel and
 * pay-status replies all come back through response, which routes on the type tag; the payment
 * request replies through onSuccess, which starts either the Alipay SDK on a worker thread or a
 * WeChat Pay request. An item button tap first stores clickPosition, clickOrder and active_id, and
 * every later dialog button, payment result and share reads those fields. A pay-status check runs
 * after Alipay reports success or when the broadcast registered in initView arrives, and its reply
 * reloads the list and opens the share dialog.
 */
package com.veldelia.hui.alliance.activity.groupon.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.XUtils;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderDetailActivity;
import com.veldelia.hui.alliance.adapter.GroupOrderAdapter;
import com.veldelia.hui.alliance.adapter.SharePayListAdapter;
import com.veldelia.hui.alliance.alipay.PayResult;
import com.veldelia.hui.alliance.bean.ResAliPayBean;
import com.veldelia.hui.alliance.bean.ResBaseBean;
import com.veldelia.hui.alliance.bean.ResCheckPayBean;
import com.veldelia.hui.alliance.bean.ResGroupOrderBean;
import com.veldelia.hui.alliance.bean.ResMediaWxPayBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.utils.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * Serves as its own callback for several interfaces, so each listener method is reached from a
 * different source: dialog buttons, adapter clicks, the refresh layout and two HTTP paths.
 */
public class AppGroupOrderFragment extends BaseFragment implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener, OnRefreshLoadMoreListener, Api.OnAppItemWithTypeClickListener, View.OnClickListener, HttpCallback {

    /**
     * Filled by AppGroupOrderFragment_ViewBinding from the inflated layout, and set back to null
     * by its unbind.
     */
    @BindView(R.id.mOrderRecycler)
    RecyclerView mOrderRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    /**
     * Backs the current adapter: setData replaces it and setMore appends to it in place, so
     * adapter positions index it directly.
     */
    private List<ResGroupOrderBean.ResultBean> mList;
    private XDialog mOrderCancelDialog;
    private XDialog mPayTypeDialog;
    private XDialog mShareDialog;
    /**
     * Set by the pay-type dialog just before pay(); onSuccess branches on it instead of on the
     * reply's type tag.
     */
    private String payType;
    /**
     * Code "1" to "5" derived from the tab title in initData; every list request sends it, and br
     * acts only when it is "1".
     */
    private String status;

    /**
     * The title is stored under "tab", and initData maps it to status, so it must match one of the
     * five titles there.
     */
    public static AppGroupOrderFragment getInstance(String status) {
        AppGroupOrderFragment fragment = new AppGroupOrderFragment();
        Bundle b = new Bundle();
        b.putString("tab", status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_order_layout;
    }

    /**
     * Builds the three dialogs once and registers br on the host activity; initListener attaches
     * buttons to these dialogs, so it depends on this having run. With auto load-more off, later
     * pages load only when the user pulls up.
     */
    @Override
    protected void initView() {
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.addItemDecoration(new XRecyclerViewDecoration(20, 0, 20, 0));
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mOrderCancelDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.ui_order_cancle_dialog);
        mPayTypeDialog = mDialogManager.dialogFromBottom(getActivity(), R.layout.app_bottom_pay_type_layout);
        mShareDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.ui_share_dialog_layout);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAY_GROUP_FRAGMENT");
        getActivity().registerReceiver(br, intentFilter);
    }

    @Override
    protected void initListener() {
        mOrderCancelDialog.setOnClickListener(R.id.mLookLook, this);
        mOrderCancelDialog.setOnClickListener(R.id.mConfirmCancel, this);
        mPayTypeDialog.setOnClickListener(R.id.sAliPay, this);
        mPayTypeDialog.setOnClickListener(R.id.sWXPay, this);
        mPayTypeDialog.setOnClickListener(R.id.sCancel, this);
        mShareDialog.setOnClickListener(R.id.mShareClose, this);
        mShareDialog.setOnClickListener(R.id.mWxShare, this);
        mShareDialog.setOnClickListener(R.id.mWxCircleShare, this);
    }

    @Override
    protected void initData() {
        String title = getArguments().getString("tab");
        switch (title) {
            case "待付款":
                status = "1";
                break;
            case "拼团中":
                status = "2";
                break;
            case "未拼中":
                status = "3";
                break;
            case "已成功":
                status = "4";
                break;
            case "已失效":
                status = "5";
                break;
        }
        // Every list request starts again from page 1; onLoadMore appends the pages after it.
        page = 1;
        sHttpManager.groupOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    /**
     * Routes each reply by the tag given with its request, then closes the refresh header or
     * footer whichever tag arrived, so a pull does not keep spinning.
     */
    @Override
    public void response(Object object, String type) {
        switch (type) {
            case "list":
                setData(object);
                break;
            case "check_pay_status":
                payStatus(object);
                break;
            case "cancel_order":
                orderCancel(object);
                break;
            case "more":
                setMore(object);
                break;
        }
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * On code "200" shows the server message and reloads page 1 so the cancelled order leaves the
     * list; any other code only shows the message.
     */
    private void orderCancel(Object object) {
        ResBaseBean bean = gson(object, ResBaseBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        toast(bean.getMsg());
        page = 1;
        sHttpManager.groupOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    @SuppressLint("SetTextI18n")
    private void payStatus(Object object) {
        ResCheckPayBean bean = gson(object, ResCheckPayBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The list is reloaded before the dialog is shown, so paid orders move out of this tab; the
        // invite shares clickOrder, kept when it was tapped.
        page = 1;
        sHttpManager.groupOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
        TextView mPayStatus = mShareDialog.getView(R.id.mPayStatus);
        TextView mHintText1 = mShareDialog.getView(R.id.mHintText1);
        TextView mHintText2 = mShareDialog.getView(R.id.mHintText2);
        TextView mNeedNum = mShareDialog.getView(R.id.mNeedNum);
        LinearLayout mShareLayout = mShareDialog.getView(R.id.mShareLayout);
        RelativeLayout mShareListLayout = mShareDialog.getView(R.id.mShareListLayout);
        RecyclerView mShareList = mShareDialog.getView(R.id.mShareList);
        mShareList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ResCheckPayBean.ResultBean resultBean = bean.getResult();
        // Status 0 shows the paid view with the invitation count and share buttons; any other
        // status hides sharing and lists the team, with is_in_prize == 1 choosing the first text
        // of each pair.
        if (resultBean.getStatus() == 0) {
            mPayStatus.setText("支付成功");
            mShareLayout.setVisibility(View.VISIBLE);
            mShareListLayout.setVisibility(View.GONE);
            mHintText1.setVisibility(View.VISIBLE);
            mNeedNum.setVisibility(View.VISIBLE);
            mNeedNum.setText(resultBean.getInvitation() + "");
        } else {
            mShareLayout.setVisibility(View.GONE);
            mShareListLayout.setVisibility(View.VISIBLE);
            mPayStatus.setText(resultBean.getIs_in_prize() == 1 ? "已拼中" : "未拼中");
            mHintText2.setText(resultBean.getIs_in_prize() == 1 ? "恭喜您已拼中, 您的商品将于48小时内发货, 请在我的订单中查看" : "未拼中, 再接再厉, 争取下次拼中");
            List<ResCheckPayBean.ResultBean.TeamBean> team = resultBean.getTeam();
            SharePayListAdapter adapter = new SharePayListAdapter(getActivity(), team, R.layout.ui_share_pay_list_item_layout);
            mShareList.setAdapter(adapter);
        }
        mShareDialog.show();
    }

    /**
     * Replaces mList and builds a fresh adapter each time; an empty or null result removes the
     * adapter, and setMore then appends nothing.
     */
    private void setData(Object object) {
        ResGroupOrderBean bean = gson(object, ResGroupOrderBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        mList = bean.getResult();
        if (mList != null && mList.size() > 0) {
            GroupOrderAdapter adapter = new GroupOrderAdapter(getActivity(), mList, R.layout.ui_groupon_order_item_layout);
            mOrderRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setOnAppItemWithTypeClickListener(this);
        } else {
            mOrderRecycler.setAdapter(null);
        }
    }

    /**
     * Appends the page onLoadMore asked for to the list setData built.
     */
    private void setMore(Object object) {
        ResGroupOrderBean bean = gson(object, ResGroupOrderBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // page advances only after a successful "more" reply, so a failed load-more asks for the
        // same page again: with page 1, onLoadMore requests 2, and success sets page to 2.
        page++;
        // With no adapter set (the last reload was empty) the new page is dropped, as mList would
        // not be on screen.
        if (mOrderRecycler.getAdapter() != null && bean.getResult() != null) {
            mList.addAll(bean.getResult());
            mOrderRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void error(String error) {
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onItemClick(int position) {
        // The order number is posted as a sticky event, so it stays available after the detail
        // activity starts.
        postSticky(null, mList.get(position).getOrder_sn());
        goTo(AppGrouponOrderDetailActivity.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        sHttpManager.groupOrder(getActivity(), SPUtils.getToken(), status, page, "list", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page without touching page; setMore moves it forward only on success.
        sHttpManager.groupOrder(getActivity(), SPUtils.getToken(), status, page + 1, "more", this);
    }

    @Override
    public void onAppItemClick(int position, String tag) {
        // Recorded before any dialog opens, because the dialog buttons and payment results later
        // read clickPosition, and sharing clickOrder. The next item click overwrites them.
        clickPosition = position;
        clickOrder = mList.get(clickPosition);
        active_id = mList.get(clickPosition).getActive_id();
        // tag is the button label the adapter passes; any label other than these three does
        // nothing.
        switch (tag) {
            case "取消订单":
                cancelOrder();
                break;
            case "去支付":
                goPay();
                break;
            case "邀请拼单":
                inviteGroup();
                break;
        }
    }

    private void inviteGroup() {
        // Runs the same pay-status request as checkPayStatus, so the invite dialog is built from
        // that reply, not from the list item.
        sHttpManager.checkPayStatus(getActivity(), token, mList.get(clickPosition).getOrder_sn(), this);
    }

    private void goPay() {
        mPayTypeDialog.show();
    }

    private void cancelOrder() {
        mOrderCancelDialog.setText(R.id.mHintText, "确定要取消该订单吗?");
        mOrderCancelDialog.show();
    }

    private int clickPosition;
    @Override
    @SuppressLint("StaticFieldLeak")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sAliPay:
                mPayTypeDialog.dismiss();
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
            case R.id.mLookLook:
                mOrderCancelDialog.dismiss();
                break;
            case R.id.mConfirmCancel:
                mOrderCancelDialog.dismiss();
                // Cancels the order stored at clickPosition with the fixed value "2"; the list
                // reload happens in orderCancel once the reply succeeds.
                sHttpManager.cancelOrder(getActivity(), token, mList.get(clickPosition).getOrder_sn(), "2", this);
                break;
            case R.id.mShareClose:
                mShareDialog.dismiss();
                break;
            case R.id.mWxShare:
                mShareDialog.dismiss();
                // 1 here and 2 below are passed unchanged to WXShare.shareWX as the share type.
                share(1);
                break;
            case R.id.mWxCircleShare:// 微信朋友圈
                mShareDialog.dismiss();
                share(2);
                break;
        }
    }

    /**
     * Asks the server for payment parameters for the order at clickPosition in the chosen mode;
     * the reply comes to onSuccess or onError with this fragment as callback.
     */
    private void pay(String type){
        OkHttpUtils.with(getActivity())
                .base("https://pt.shop.example")
                .url("/app/payment/get_pay")
                .addParam("order_sn", mList.get(clickPosition).getOrder_sn())
                .addParam("mode", type)
                .type("order_pay").call(this);
    }

    @Override
    public void onSuccess(String result, String type) {
        // payType was set in onClick right before pay(), which picks the parser for this reply.
        switch (payType) {
            case "alipay":
                aliPay(result);
                break;
            case "wechat":
                wxPay(result);
                break;
        }
    }

    @Override
    public void onError(String errorHint, String type) {
        toast(errorHint);
    }

    private void wxPay(String result) {
        ResMediaWxPayBean resBean = gson(result, ResMediaWxPayBean.class);
        // Checks an int code here, unlike the string "200" checks on the list replies.
        if (resBean.getCode() != 200) {
            XUtils.hintDialog(getActivity(), "支付失败", 2);
            return;
        }
        ResMediaWxPayBean.DataBean wxPay = resBean.getData();
        // sendReq runs on a new thread and this method does not wait; no result is returned here.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxPay.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                // PayReq takes the timestamp as a string, so the server value is converted.
                request.timeStamp = String.valueOf(wxPay.getTimestamp());
                request.sign = wxPay.getSign();
                request.extData = "group_charge_fragment";
                api.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void aliPay(String result) {
        final ResAliPayBean aliPayBean = gson(result, ResAliPayBean.class);
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs off the main thread and
                // hands its result map to mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(getActivity());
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
     * Reacts only on the status "1" tab; on other tabs the broadcast is received and ignored.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (status.equals("1")) checkPayStatus();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            checkPayStatus();
                            break;
                        case "6001":// 取消支付
                            toast("取消支付!");
                            break;
                        default:// 其他的支付错误原因
                            toast(payResult + "");
                    }
                    break;
                }
                // 1000 and 1001 are sent by share() to show and then hide a progress dialog around
                // the image load.
                case 1000:
                    showProgressDialog("请稍后..", 0);
                    break;
                case 1001:
                    hideProgressDialog();
                    break;
            }
        }
    };

    /**
     * Checks the order at clickPosition, so it relies on the last item button tap; the reply comes
     * back through response.
     */
    public void checkPayStatus() {
        sHttpManager.checkPayStatus(getActivity(), token, mList.get(clickPosition).getOrder_sn(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters br, which initView registered on the same activity.
        getActivity().unregisterReceiver(br);
    }

    /**
     * Only has to differ from 1000 and 1001, the other codes mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Stays "0" until an item button is tapped; each tap overwrites it, and share() puts it in the
     * link.
     */
    private String active_id = "0";
    private ResGroupOrderBean.ResultBean clickOrder;
    /**
     * Last page loaded and appended; every list reload resets it to 1.
     */
    private int page = 1;
    @SuppressLint("StaticFieldLeak")
    private void share(final int type){
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Progress is shown through mHandler because doInBackground runs off the main
                // thread.
                mHandler.sendEmptyMessage(1000);
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(getActivity())
                            .asBitmap()
                            .load(clickOrder.getPic())
                            .submit(360, 360)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                mHandler.sendEmptyMessage(1001);
                WXShare.getInstance(getActivity()).shareWX(
                        type,
                        clickOrder.getGoods_name(),
                        "http://pt.shop.example/app/spell/index?goods_id=" + clickOrder.getGoods_id() + "&active_id=" + active_id,
                        "hahah",
                        bitmap);
            }
        }.execute();
    }
}
