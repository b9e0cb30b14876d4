/*
 * Builds the personal-centre screen: a service grid, group-buy and order shortcut grids, a profile
 * header and five account figures, and routes each tap to another screen. The grids are filled
 * once in initView and initData. onResume, also called by pull-to-refresh, re-requests the
 * unread-notice flag and, when a token is stored, user info and account data. Those replies come
 * back through response by tag, fill the views and close the refresh header; error also closes it.
 * Opening orders needs a second login through AliManage, whose success sends a user update whose
 * reply is handled in httpResponse.
 */
package com.veldelia.hui.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.groupon.AppGroupOrderActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderActivity;
import com.veldelia.hui.alliance.activity.mine.AppBazaarActivity;
import com.veldelia.hui.alliance.activity.mine.AppInviteActivity;
import com.veldelia.hui.alliance.activity.mine.AppMineFindActivity;
import com.veldelia.hui.alliance.activity.mine.AppNotificationActivity;
import com.veldelia.hui.alliance.activity.mine.AppOrderActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.mine.AppWithdrawActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppSettingActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.adapter.MakeGroupAdapter;
import com.veldelia.hui.alliance.adapter.ServiceAdapter;
import com.veldelia.hui.alliance.alipay.AliManage;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.bean.BaseBean;
import com.veldelia.hui.alliance.bean.GroupOrderBean;
import com.veldelia.hui.alliance.bean.ResAccountBean;
import com.veldelia.hui.alliance.bean.ResHasNoticeBean;
import com.veldelia.hui.alliance.bean.ResUserInfoBean;
import com.veldelia.hui.alliance.https.HttpRxListener;
import com.veldelia.hui.alliance.https.RtRxOkHttp;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.utils.Utility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Implements every callback interface itself, so the header and grid taps, the HTTP manager
 * replies (response and error), the RtRx reply (httpResponse) and pull-to-refresh all arrive in
 * this one object.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppMineFragment extends BaseFragment implements HttpRxListener, View.OnClickListener, RxJavaCallBack, OnRefreshListener,
        Api.OnAppItemClickListener, Api.OnAppItemWithTypeClickListener {


    @BindView(R.id.sMineInfoLayout)
    View sMineInfoLayout;
    @BindView(R.id.sLoginLayout)
    View sLoginLayout;
    @BindView(R.id.mMakeGroup)
    XGridView mMakeGroup;
    @BindView(R.id.mOrder)
    XGridView mOrder;
    @BindView(R.id.mServices)
    XGridView mServices;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Shows the grade name from the user-info reply.
     */
    @BindView(R.id.yse)
    TextView gradeName;
    @BindView(R.id.mDredge)
    ImageView mDredge;
    @BindView(R.id.mNotice)
    RelativeLayout mNotice;
    @BindView(R.id.mNoticeHint)
    ImageView mNoticeHint;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * sAccount1 to sAccount5 show, in order, balance, upmoney, totalbalance, dbalance and
     * totalupmoney from the account reply, and are reset to "0" by onResume when no token is
     * stored.
     */
    @BindView(R.id.sAccount1)
    TextView sAccount1;  //余额
    @BindView(R.id.sAccount2)
    TextView sAccount2;
    @BindView(R.id.sAccount3)
    TextView sAccount3;  //累计
    @BindView(R.id.sAccount4)
    TextView sAccount4;
    @BindView(R.id.sAccount5)
    TextView sAccount5;
    /**
     * Made visible only for level 2 with a non-empty end time; level 1 hides it again.
     */
    @BindView(R.id.mValidity)
    TextView mValidity;  //有效期


    /**
     * Icon ids parallel to mServiceStr: index i of both describes the same grid cell, so the two
     * must be edited together.
     */
    private int[] mIcons;
    /**
     * Labels of the service grid; onAppItemClick dispatches on this text rather than on position,
     * because positions shift with the ON_LINE flag.
     */
    private List<String> mServiceStr;
    /**
     * Fixed entries of the group-buy and order grids; the two-argument onAppItemClick turns their
     * text into a status code.
     */
    private List<GroupOrderBean> makeGroup;
    private List<GroupOrderBean> orderInfos;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(mToolbar);

        mServiceStr = new ArrayList<>();
        // With ON_LINE set the grid has six cells and omits the order and tutorial entries;
        // otherwise it has eight. Example: position 0 is the market in the first case but orders
        // in the second.
        if (s.getBoolean("ON_LINE")) {
            mIcons = new int[]{R.drawable.icon_bazaar, R.drawable.icon_mine_invite, R.drawable.icon_mine_apply,
                    R.drawable.icon_mine_setting, R.drawable.icon_mine_service, R.drawable.icon_mine_helper};
            mServiceStr.add("我的市场");
            mServiceStr.add("我的邀请码");
            mServiceStr.add("我的申请");
            mServiceStr.add("设置");
            mServiceStr.add("一键客服");
            mServiceStr.add("帮助中心");
        } else {
            mIcons = new int[]{R.drawable.icon_mine_order, R.drawable.icon_bazaar, R.drawable.icon_mine_invite, R.drawable.icon_mine_apply,
                    R.drawable.icon_mine_find, R.drawable.icon_mine_setting, R.drawable.icon_mine_service, R.drawable.icon_mine_helper};
            mServiceStr.add("我的订单");
            mServiceStr.add("我的市场");
            mServiceStr.add("我的邀请码");
            mServiceStr.add("我的申请");
            mServiceStr.add("新手教程");
            mServiceStr.add("设置");
            mServiceStr.add("一键客服");
            mServiceStr.add("帮助中心");
        }
        ServiceAdapter adapter = new ServiceAdapter(getActivity(), mServiceStr, mIcons, R.layout.home_menu_type3);
        mServices.setAdapter(adapter);
        adapter.setOnAppItemClickListener(this);
    }

    @Override
    protected void initListener() {
        // All four views share onClick, which first sends the user to login when no token is
        // stored.
        sAvatar.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
        mDredge.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        sRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent before the token test, so the notice check runs even when logged out; its reply is
        // handled under "has_notice".
        sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", this);
        // The logged-out branch also resets the figures to "0", so values from an earlier
        // logged-in resume do not stay on screen.
        if (TextUtils.isEmpty(s.getString("TOKEN"))) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
            mDredge.setVisibility(View.GONE);
            sAccount1.setText("0");
            sAccount2.setText("0");
            sAccount3.setText("0");
            sAccount4.setText("0");
            sAccount5.setText("0");
        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            mDredge.setVisibility(View.VISIBLE);
            // Replies arrive in response; a successful account reply also stores account, which
            // the withdraw buttons need.
            sHttpManager.userInfo(getActivity(), SPUtils.getToken(), "user-info", this);
            sHttpManager.getAccount(getActivity(), SPUtils.getToken(), this);
        }
    }

    @Override
    public void initData() {
        makeGroup = new ArrayList<>();
        makeGroup.add(new GroupOrderBean("待付款", R.drawable.icon_group_unpay));
        makeGroup.add(new GroupOrderBean("拼团中", R.drawable.icon_group_pay));
        makeGroup.add(new GroupOrderBean("未拼中", R.drawable.icon_group_failed));
        makeGroup.add(new GroupOrderBean("已成功", R.drawable.icon_group_success));
        makeGroup.add(new GroupOrderBean("已失效", R.drawable.icon_group_lose));
        // The grids get the tags "group" and "order", which let the single two-argument
        // onAppItemClick tell them apart.
        MakeGroupAdapter adapter = new MakeGroupAdapter(getActivity(), makeGroup, R.layout.home_menu_type4, "group");
        mMakeGroup.setAdapter(adapter);
        adapter.setOnAppItemWithTypeClickListener(this);

        orderInfos = new ArrayList<>();
        orderInfos.add(new GroupOrderBean("待付款", R.drawable.icon_order_unpay));
        orderInfos.add(new GroupOrderBean("待发货", R.drawable.icon_order_send));
        orderInfos.add(new GroupOrderBean("待收货", R.drawable.icon_order_accept));
        orderInfos.add(new GroupOrderBean("已完成", R.drawable.icon_order_success));
        orderInfos.add(new GroupOrderBean("退款/取消", R.drawable.icon_order_refund));
        MakeGroupAdapter orderAdapter = new MakeGroupAdapter(getActivity(), orderInfos, R.layout.home_menu_type4, "order");
        mOrder.setAdapter(orderAdapter);
        orderAdapter.setOnAppItemWithTypeClickListener(this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // 1001 is the request code used by the customer-service entry, so dialling happens only
        // after that permission is granted.
        if (requestCode == 1001) {
            Utility.makePhone(getActivity(), "4001234567");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void httpResponse(Object data, boolean isSuccess, int code) {
        // Receives the reply of the user update sent in goOrder; 100 is the code passed to
        // createRtRx there, so the order screen opens only when that update succeeds. The dialog
        // and refresh header are closed on every outcome.
        hideProgressDialog();
        if (isSuccess && code == 100) {
            startActivity(new Intent(getContext(), AppOrderActivity.class)); // 淘宝订单
        }
        sRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * Three outcomes: no app token opens login; an earlier marketplace login with a stored access
     * token opens orders directly; otherwise it runs the marketplace login first.
     */
    private void goOrder() {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        }else{
            // Both the IS_ALI_LOGIN flag and a non-empty access token are needed; if either is
            // missing the login is repeated.
            if(s.getBoolean("IS_ALI_LOGIN") && !TextUtils.isEmpty(SPUtils.getAccessToken())){
                startActivity(new Intent(getContext(), AppOrderActivity.class)); // 淘宝订单
            }else{
                AliManage.aliLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        // The callback parameter named s shadows the field, so the field is
                        // reached through AppMineFragment.this.
                        AppMineFragment.this.s.putBoolean("IS_ALI_LOGIN", true);
                        // Stores the session token first, because the update request below reads
                        // it back through SPUtils.getAccessToken as the session key.
                        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                        showProgressDialog("加载中..", 0);
                        BaseParameter parameter = BaseParameter.getHashMap();
                        Observable<BaseBean> observable = RtRxOkHttp.getApiService().updateUser(parameter);
                        parameter.put("token", SPUtils.getToken());
                        parameter.put("sessionkey", SPUtils.getAccessToken());
                        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, AppMineFragment.this, 100);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        hideProgressDialog();
                        toast("淘宝授权失败");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Logged out, any of the four views, including the avatar and notice icon, leads to the
        // login screen instead of its own target.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.sLoginLayout:
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    break;
                case R.id.mDredge:
                    goTo(AppVipActivity.class);
                    break;
                case R.id.mNotice:
                    goTo(AppNotificationActivity.class);
                    break;
                case R.id.sAvatar:
                    goTo(AppSettingActivity.class);
                    break;
            }
        }
    }


    /**
     * Null until an "account" reply with code "200" arrives; after that it keeps the last
     * successful result.
     */
    private ResAccountBean.ResultBean account;


    /**
     * Both buttons need a loaded account with a non-empty balance, then post a type ("1" or "2")
     * and the amount as text before opening the withdraw screen. Example: balance "12.5" on
     * sWithdraw1 posts "1" and "12.5".
     */
    @OnClick({R.id.sWithdraw1, R.id.sWithdraw2})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.sWithdraw1:
                    if (account == null || isEmpty(account.getBalance())) {
                        toast("数据有误, 请稍后重试");
                        return;
                    }
                    postSticky(null, "1", account.getBalance() + "");
                    goTo(AppWithdrawActivity.class);
                    break;
                case R.id.sWithdraw2:
                    if (account == null || isEmpty(account.getBalance())) {
                        toast("数据有误, 请稍后重试");
                        return;
                    }
                    postSticky(null, "2", account.getUpmoney() + "");
                    goTo(AppWithdrawActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onAppItemClick(int position) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            // Matches by label, so the same branch runs whichever ON_LINE layout built the list.
            switch (mServiceStr.get(position)) {
                case "我的订单":
                    goOrder();
                    break;
                case "我的市场":
                    goTo(AppBazaarActivity.class);
                    break;
                case "我的邀请码":
                    goTo(AppInviteActivity.class);
                    break;
                case "我的申请":
                    // Appends the stored "id" value, or an empty string when absent, as the uid
                    // query parameter.
                    AppWebActivity.openMain(getActivity(), "我的申请", "http://app.example//app/mobile/apply_partner?uid=" + SPUtils.getString("id", ""));
                    break;
                case "新手教程":
                    goTo(AppMineFindActivity.class);
                    break;
                case "设置":
                    goTo(AppSettingActivity.class);
                    break;
                case "一键客服":
                    // Only asks for the call permissions; permissionSuccess dials once they are
                    // granted.
                    requestPermission(AppConstant.CALL_PERMISSIONS, 1001);
                    break;
                case "帮助中心":
                    AppWebActivity.openMain(getActivity(), "常见问题", "http://app.example//html/help.html");
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String tag) {
        // Each tag matches a request sent from onResume; unmatched tags fall through to the
        // closing call at the end.
        switch (tag) {
            case "user-info":
                ResUserInfoBean userInfoBean = gson(data, ResUserInfoBean.class);
                ResUserInfoBean.ResultBean mInfoBean = userInfoBean.getResult();
                if (userInfoBean.getCode().equals("200")) {
                    // Falls back to the phone number when the nickname is empty.
                    phone.setText(TextUtils.isEmpty(mInfoBean.getNick_name()) ? mInfoBean.getPhone() : mInfoBean.getNick_name());
                    gradeName.setText(mInfoBean.getGrade_name());
                    // The level is stored and read back, so the switch uses the saved value;
                    // levels other than 1, 2, 6, 8 and 11 leave the button image unchanged.
                    s.putInt("USER_LEVEL", mInfoBean.getLevel());
                    switch (s.getInt("USER_LEVEL")){
                        case 1:
                            mDredge.setBackgroundResource(R.drawable.icon_mine_undredge);
                            mValidity.setVisibility(View.GONE);
                            break;
                        case 2:
                            // An empty end time leaves mValidity as it was, so it only appears
                            // when a date is present.
                            if (!isEmpty(mInfoBean.getEnd_time())) {
                                mValidity.setVisibility(View.VISIBLE);
                                mValidity.setText("有效期: " + mInfoBean.getEnd_time());
                            }
                            mDredge.setBackgroundResource(R.drawable.icon_mine_renew);
                            break;
                        case 6:
                        case 8:
                        case 11:
                            mDredge.setBackgroundResource(R.drawable.icon_mine_dredge);
                            break;
                    }
                    // An empty avatar loads the default drawable, which replaces an image left
                    // from an earlier session.
                    if (!isEmpty(mInfoBean.getAvatar())) {
                        glide(mInfoBean.getAvatar(), sAvatar);
                    }else{
                        Glide.with(getActivity()).load(R.drawable.icon_default_avatar).into(sAvatar);
                    }
                } else {
                    toast("信息获取失败");
                    return;
                }
                break;
            case "account":
                ResAccountBean resAccountBean = gson(data, ResAccountBean.class);
                if (resAccountBean.getCode().equals("200")) {
                    account = resAccountBean.getResult();
                    sAccount1.setText(account.getBalance());
                    sAccount2.setText(account.getUpmoney());
                    sAccount3.setText(account.getTotalbalance());
                    sAccount4.setText(account.getDbalance());
                    sAccount5.setText(account.getTotalupmoney());
                } else {
                    // The return below skips the closing call at the end, so the header is closed
                    // here first.
                    sRefreshLayout.closeHeaderOrFooter();
                    toast(resAccountBean.getMsg());
                    return;
                }
                break;
            case "has_notice":
                showLog(data.toString());
                ResHasNoticeBean resHasNoticeBean = gson(data, ResHasNoticeBean.class);
                if (!resHasNoticeBean.getCode().equals("200")) {
                    sRefreshLayout.closeHeaderOrFooter();
                    toast(resHasNoticeBean.getMsg());
                    return;
                }
                // The result is a count in text form: "3" shows the hint dot, "0" hides it.
                int unread = Integer.parseInt(resHasNoticeBean.getResult());
                mNoticeHint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                break;
        }
        // Runs after each handled reply, so a refresh ends when any one of its replies arrives.
        sRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void error(String message) {
        sRefreshLayout.closeHeaderOrFooter();
        toast(message);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onResume();
    }

    /**
     * Holds the code chosen by the last grid tap; each label in makeGroup and orderInfos matches a
     * case, so it is always set before being posted.
     */
    private String status;

    @Override
    public void onAppItemClick(int position, String tag) {
        // Example: tapping "已成功" in the group grid sets status to "4" and opens
        // AppGroupOrderActivity; the same position in the order grid is "已完成", also "4", but opens
        // AppGrouponOrderActivity.
        switch (tag) {
            case "group":
                switch (makeGroup.get(position).getText()) {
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
                // The status is posted before the screen opens, so that screen can read it as a
                // sticky event.
                postSticky(null, status);
                goTo(AppGroupOrderActivity.class);
                break;
            case "order":
                switch (orderInfos.get(position).getText()) {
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
                postSticky(null, status);
                goTo(AppGrouponOrderActivity.class);
                break;
        }
    }
}
