/*
 * Runs the phone-number and SMS-code login screen. Clicks go through onClick to getVerify or
 * login, and each checks the mobile number before calling sHttpManager with this activity as the
 * callback. Replies come back through response, which branches on the request flag, or through
 * error. A successful login writes the user fields under several keys and through SPUtils. After a
 * delay, it either closes or opens AppMainActivity, depending on the sticky EventBean received in
 * info.
 */
package com.veldelia.hui.alliance.activity.system;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.XUtils;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResLoginBean;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.ui_login)
public class AppLoginActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sMobile)  EditText sMobile;
    @BindView(R.id.sVerify)  EditText sVerify;
    @BindView(R.id.sLogin)   TextView sLogin;
    @BindView(R.id.mSendVerify) Button mSendVerify;
    @BindView(R.id.sFinish)     ImageView sFinish;
    @BindView(R.id.sPrivacy)    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)    TextView sPrivacy1;
    /**
     * Countdown bound to the send-code button; it is started only when a "verify" reply arrives,
     * not when the button is pressed.
     */
    private TimeCount time;


    @Override
    protected void initView() {
        hideTitleBar();
        // 60000 ms total with a 1000 ms tick gives a 60-second countdown that updates once per
        // second; it must be built here before any "verify" reply calls time.start().
        time = new TimeCount(60000L, 1000L, mSendVerify);
        // Registration is what lets the sticky subscriber info receive an EventBean that was
        // posted before this screen opened.
        initEventBus(this);
    }


    @Override
    protected void initListener() {
        sFinish.setOnClickListener(this);
        mSendVerify.setOnClickListener(this);
        sLogin.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mSendVerify:
                getVerify();
                break;
            case R.id.sFinish:
                finish();
                break;
            case R.id.sLogin:
                login();
                break;
            case R.id.sPrivacy:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.sPrivacy1:
                // The agreement URL and title are posted as a sticky event first, so the web
                // screen opened next can still receive them after it registers.
                postSticky(null,"http://app.example/lmxy.html","用户服务协议");
                goTo(AppSystemWebActivity.class);
                break;
        }
    }


    /**
     * Checks run in order: empty number, then invalid number, then empty code; the first failure
     * shows a hint dialog and returns without sending any request.
     */
    private void login(){
        String mobile = getText(sMobile);
        if(isEmpty(mobile)){
            XUtils.hintDialog(this,"手机号不能为空",2);
            return;
        }
        if(!AppUtils.isMobile(mobile)){
            XUtils.hintDialog(this,"手机号不合法",2);
            return;
        }

        String verify = getText(sVerify);
        if(isEmpty(verify)){
            XUtils.hintDialog(this,"验证码不能为空",2);
            return;
        }
        // The stored "clientid" value goes with the request; the result returns through response
        // with flag "login-fast", or through error.
        sHttpManager.loginByFast(this,mobile,verify,s.getString("clientid"),this);
    }


    private void getVerify(){
        String mobile = getText(sMobile);
        if(isEmpty(mobile)){
            XUtils.hintDialog(this,"请输入手机号",2);
            return;
        }
        if(!AppUtils.isMobile(mobile)){
            XUtils.hintDialog(this,"手机号不合法",2);
            return;
        }
        // The countdown is not started here, so a failed request leaves the button usable.
        sHttpManager.verify(this,mobile,"1",this);

    }

    @Override
    public void response(Object result, String flag) {
        switch (flag) {
            case "login-fast":
                ResLoginBean loginBean = gson(result,ResLoginBean.class);
                // The code is compared as the string "200"; any other code shows the server's msg
                // as a toast and stores nothing.
                if(loginBean.getCode().equals("200")){
                    loginSuccess(loginBean);
                } else toast(loginBean.getMsg());
                break;
            case "verify":
                XUtils.hintDialog(this,"发送成功",1);
                time.start();
                break;
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    private void loginSuccess(ResLoginBean loginBean){
        ResLoginBean.ResultBean user = loginBean.getResult();
        s.putBoolean("IS_LOGIN", true);
        s.putString("TOKEN",user.getToken());
        // Concatenating with "" turns the numeric id into a String for storage.
        s.putString("USER_ID","" + user.getId());
        s.putString("USER_MOBILE",user.getPhone());

        s.putInt("USER_LEVEL",user.getLevel());
        s.putString("TRAVEL_STATUS",user.getTravelstatus());



        // The argument order matters: the Alipay account goes into bindAliPay and the user's name
        // into bindAliPayRealName.
        saveUserInfo("" + user.getId(),user.getToken(),user.getLevel()+"",user.getPhone(),user.getAli_account(),user.getName(),user.getNick_name(),user.getAvatar());
        XUtils.hintDialog(this,"登录成功", 1);
        // The 1600 ms delay lets the success dialog show before the screen changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A sticky event flagged "un_new_main" means the caller only wants to return, so
                // the screen just closes with a bottom slide; otherwise the main screen opens and
                // this one finishes.
                if(bean != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("un_new_main")){
                    finish();
                    overridePendingTransition(R.anim.from_bottom_common,R.anim.from_bottom_out);
                } else {
                    goTo(AppMainActivity.class);
                    finish();
                }
            }
        }, 1600);

    }


    /**
     * With sticky = true, the most recent EventBean posted before registration is still delivered
     * when initView registers.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    public void saveUserInfo(String user_id,String token, String level, String mobile, String bindAliPay, String bindAliPayRealName, String nick_name, String head_img){

        SPUtils.saveToken(token);
        // An empty level falls back to "1"; from loginSuccess the level is an int plus "", so it
        // is never empty on that path.
        SPUtils.saveLevel(TextUtils.isEmpty(level) ? "1" : level);
        SPUtils.savePhone(mobile);
        SPUtils.saveAlipay(bindAliPay);
        SPUtils.saveAliName(bindAliPayRealName);
        SPUtils.saveNickName(nick_name);
        SPUtils.saveHeadUrl(head_img);
        SPUtils.saveID(user_id);
    }

    @Override
    protected void initData() { }
}
