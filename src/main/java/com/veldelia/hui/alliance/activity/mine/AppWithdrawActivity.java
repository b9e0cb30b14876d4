/*
 * Withdrawal page. It loads the account balances once, reloads the user's bound account on every
 * resume, then checks the entered amount and sends a withdrawal request. The sticky EventBean in
 * bean selects the kind of withdrawal: tag "1" displays and checks balance and sends type "4",
 * while any other tag uses upmoney and "13". Every server reply enters response() and is routed by
 * tag. btnSure is disabled while a withdrawal request is pending. Tapping the account row posts
 * the bound account as a sticky "ali_info" event and opens AppBindPayActivity.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppBindPayActivity;
import com.veldelia.hui.alliance.bean.ResAccountBean;
import com.veldelia.hui.alliance.bean.ResBaseModel;
import com.veldelia.hui.alliance.bean.ResUserInfoBean;
import com.veldelia.hui.alliance.dialog.SelfDialog2;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.utils.StringUtils;
import com.veldelia.hui.alliance.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc   提现
 */
@Bind(layoutId = R.layout.activity_my_ti_xian)
public class AppWithdrawActivity extends BaseActivity implements Api.OnRightButtonClickListener,
        RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.riht)
    TextView riht;

    @BindView(R.id.ctop)
    LinearLayout ctop;

    @BindView(R.id.change2)
    LinearLayout change2;

    @BindView(R.id.tx_money)
    EditText txMoney;

    @BindView(R.id.my_balace)
    TextView myBalace;

    @BindView(R.id.all_tx)
    TextView allTx;

    @BindView(R.id.btnSure)
    TextView btnSure;

    @BindView(R.id.sHint)
    TextView sHint;

    /**
     * Filled by setAccount. It stays null until the first successful load, and withDraw refuses
     * any amount while it is null.
     */
    private ResAccountBean.ResultBean account;

    /**
     * Assigned from every user-info reply, before the reply's code is checked.
     */
    private ResUserInfoBean.ResultBean user;

    @Override
    public void initView() {
        setTitleText("提现");
        setRightText("提现记录");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);
        btnSure.setOnClickListener(this);
        ctop.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an account bound in AppBindPayActivity shows up when the
        // user returns.
        getUserInfo();
    }

    private void getAccount() {
        // The reply arrives in response() with tag "account".
        sHttpManager.getAccount(this, SPUtils.getToken(), this);
    }


    private void getUserInfo() {
        // The explicit "user-info" tag sends the reply to setAliAccount.
        sHttpManager.userInfo(this, SPUtils.getToken(), "user-info", this);
    }


    @Override
    public void onRightButtonClick(View v) {
        goTo(MyTxMxActivity.class);
    }


    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        if (!"ali_info".equals(eventBean.getFlag())) bean = eventBean; // not its own post for AppBindPayActivity
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "account":
                setAccount(response);
                break;
            case "user-info":
                setAliAccount(response);
                break;
            case "withdraw":
                setWithDrawRes(response);
                break;
        }
    }


    /**
     * 设置提现结果
     *
     * @param response 响应体
     */
    private void setWithDrawRes(Object response) {
        final ResBaseModel baseModel = gson(response, ResBaseModel.class);
        // On failure the message shows and the confirm button works again for another amount.
        if (!baseModel.getCode().equals("200")) {
            toast(baseModel.getMsg());
            btnSure.setEnabled(true);
            btnSure.setClickable(true);
            return;
        }

        // On success, the yes button closes the page. The no button enables the confirm button
        // again and reloads the balance for another withdrawal.
        final SelfDialog2 selfDialog = new SelfDialog2(AppWithdrawActivity.this, "1");
        selfDialog.setNoOnclickListener(new SelfDialog2.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                btnSure.setEnabled(true);
                btnSure.setClickable(true);
                getAccount();
            }
        });

        selfDialog.setYesOnclickListener(new SelfDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                finish();
            }
        });
        selfDialog.show();

    }

    /**
     * Set true once a bound account has been seen; nothing in this class sets it back to false.
     */
    boolean isBind = false;

    /**
     * 设置提现账户
     *
     * @param response 响应体
     */
    private void setAliAccount(Object response) {
        final ResUserInfoBean userInfoBean = gson(response, ResUserInfoBean.class);
        user = userInfoBean.getResult();
        if (!userInfoBean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        // With no bound account, riht is shown; otherwise the account is shown in name and
        // withdrawals are allowed.
        if (TextUtils.isEmpty(user.getAli_account())) {
            riht.setVisibility(View.VISIBLE);
        } else {
            isBind = true;
            riht.setVisibility(View.GONE);
            name.setText(user.getAli_account());
        }
    }

    /** The layout's hint, before the server's text is added to it. */
    private CharSequence hint;

    /**
     * 设置账户
     *
     * @param response 响应体
     */
    private void setAccount(Object response) {
        final ResAccountBean accountBean = gson(response, ResAccountBean.class);
        if (!accountBean.getCode().equals("200")) {
            toast(accountBean.getMsg());
            return;
        }

        account = accountBean.getResult();
        // The same tag test as in withDraw, so the balance shown is the one the entered amount is
        // checked against.
        myBalace.setText((bean.getTag().equals("1") ? account.getBalance() :
                account.getUpmoney()) + "");
        if (!isEmpty(account.getText())) {
            // The server text follows the layout's hint once, however often the account reloads.
            if (hint == null) hint = sHint.getText();
            // For example, hint "A" and server text "B" give "A, B。". Caching the hint keeps a
            // reload from producing "A, B。, B。".
            sHint.setText(hint + ", " + account.getText() + "。");

        }
    }

    @Override
    public void error(String error) {
        toast(error);
        // Any failed request enables the button again, including the account and user-info loads,
        // where it was already enabled.
        btnSure.setEnabled(true);
        btnSure.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                withDraw();
                break;
            case R.id.ctop:
                // The account is posted only when one is bound; otherwise the bind page opens with
                // no new "ali_info" event.
                if (user != null && !isEmpty(user.getAli_account())) {
                    postSticky(user.getAli_account(), user.getName(), "ali_info");
                }
                goTo(AppBindPayActivity.class);
                break;
        }
    }


    /**
     * 提现
     */
    private void withDraw() {
        if (isBind) {

            // Amounts that isInteger rejects are refused with a toast before parseInt is reached.
            if (!StringUtils.isInteger(getText(txMoney))) {
                toast("提现金额需为整数");
                return;
            }

            int money = Integer.parseInt(getText(txMoney));
            boolean isWithdraw;
            if (bean.getTag().equals("1")) { // 收益提现
                // The whole-number amount is compared with the balance parsed as a double. For
                // example, a balance of "12.5" allows 10 but not 15.
                isWithdraw = account != null && money <= Double.parseDouble(account.getBalance());
            } else { // 升级提现
                isWithdraw = account != null && money <= Double.parseDouble(account.getUpmoney());
            }

            // An amount above the balance, or with no balance loaded, returns here with no message.
            if (!Utility.hasContent(txMoney, "请输入提现金额") || !isWithdraw) {

                return;
            }

            // For example, 25 passes and 12 is refused.
            if (money % 5 != 0) {
                toast("提现金额需为5的整数倍");
                return;
            }
            // Disabled before the request to stop repeat taps; a refusal, an error or 留在本页
            // enables it again.
            btnSure.setEnabled(false);
            btnSure.setClickable(false);
            // 申请提现
            sHttpManager.withDraw(this, TOKEN, getText(txMoney),
                    bean.getTag().equals("1") ? "4" : "13", this);
        } else {
            // With no bound account, no amount is checked and only this toast shows.
            toast("请先绑定绑定支付宝");
        }
    }
}
