/*
 * Runs the app's launch sequence. After a posted delay it optionally reports a client id, asks the
 * server whether to show a splash ad, shows it through the ad SDK, then checks the app version and
 * finally routes to the main or login screen. Control passes through network replies that arrive
 * in response(), keyed by tag, and through the ad callbacks, each of which ends in getVersion. A
 * stored flag decides whether a privacy-terms dialog must be accepted before leaving. Declining it
 * alternates between that dialog and a reminder dialog.
 */
package com.veldelia.hui.alliance.activity.system;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResAdShowBean;
import com.veldelia.hui.alliance.bean.ResVersionBean;

@Bind(layoutId = R.layout.app_splash_activity)
public class AppSplashActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener, Runnable {

    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Passed as the last argument of loadSplashAd; when it runs out, the SDK reports through
     * onTimeout.
     */
    @BindView(R.id.mSplashContainer)
    FrameLayout mSplashContainer;
    private boolean mIsExpress = false;
    private TTAdNative mTTAdNative;
    //开屏广告ID
    private String mCodeId = "887320105";
    /**
     * Both dialogs are built once in initView and then shown and dismissed in turn, never
     * recreated.
     */
    private XDialog privacyDialog;
    private XDialog appDialog;
    /**
     * Sent with both the ad-show request and the version request.
     */
    private String versionName;


    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();

        versionName = AppVersionUtils.getVerName(this);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // initListener dereferences both dialogs, so it depends on initView having built them
        // first.
        privacyDialog = mDialogManager.dialogFromCenter(this, R.layout.app_privacy_dialog);
        SpannableStringBuilder privacyText = getPrivacyText();
        TextView view = privacyDialog.getView(R.id.reminder_message);
        //设置超链接可点击
        view.setMovementMethod(LinkMovementMethod.getInstance());
        //配置文本内容
        view.setText(privacyText);


        appDialog = mDialogManager.dialogFromCenter(this, R.layout.app_dialog_a);
        // This reminder is shown after the user declines the privacy terms.
        appDialog.setText(R.id.sDefaultText, "请同意并接受《用户协议》、《隐私政策》全部条款后再开始使用我们的服务。");

    }


    @Override
    protected void initListener() {
        privacyDialog.setOnClickListener(R.id.cancel_dialog, this);
        privacyDialog.setOnClickListener(R.id.confirm_dialog, this);
        appDialog.setOnClickListener(R.id.app_cancel_dialog, this);
    }

    @Override
    protected void initData() {
        // Schedules this activity's run() as a Runnable; the delay length is decided by
        // HandlerUtils.
        HandlerUtils.postDelayed(this);
    }

    @Override
    public void run() {
        // The client id is reported only when a token is stored. Its failure only says so: the
        // ad and version replies lead on.
        if (!isEmpty(TOKEN)) {
            sHttpManager.upClientId(this, TOKEN, s.getString("clientid"), new RxJavaCallBack() {
                @Override
                public void response(Object object, String tag) {
                }

                @Override
                public void error(String error) {
                    toast(error);
                }
            });
        }

        // The ad-show request is sent whether or not a token exists, and its reply comes back with
        // the tag "ad_show".
        sHttpManager.adShow(this, versionName, this);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Every path that ends the ad (error, timeout, no ad, skip, countdown over) calls
            // getVersion so the launch continues.
            @MainThread
            @Override
            public void onError(int code, String message) {
                showLog(message);
                getVersion();
            }

            @MainThread
            @Override
            public void onTimeout() {
                toast("广告加载超时");
                getVersion();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is handled like a failed load.
                if (ad == null) {
                    getVersion();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // If either the splash view or the container is missing, nothing is attached, but
                // the interaction listener below is still set.
                if (view != null && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        showLog("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showLog("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        getVersion();
                    }

                    @Override
                    public void onAdTimeOver() {
                        showLog("开屏广告倒计时结束");
                        getVersion();
                    }
                });
            }

        }, AD_TIME_OUT);
    }

    @Override
    public void response(Object object, String tag) {
        // Tags come from the sHttpManager calls in this class; any other tag is ignored.
        switch (tag) {
            case "get_version":
                setVersion(object);
                break;

            case "ad_show":
                setAd(object);
                break;
        }
    }

    private void setAd(Object object) {
        ResAdShowBean bean = gson(object, ResAdShowBean.class);
        // The ad reply's code is compared as a string, unlike the integer code checked in
        // setVersion.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            getVersion();
            return;
        }

        // Only a result of 1 shows the ad; any other value goes straight to the version check.
        if (bean.getResult() == 1) {
            loadSplashAd();
        } else {
            getVersion();
        }

    }

    private void setVersion(Object object) {
        ResVersionBean version = gson(object, ResVersionBean.class);
        boolean is_show = version.isIs_show();
        // 存放线上线下标记
        s.putBoolean("ON_LINE", is_show);
        // Code 200 goes straight on. Otherwise qianggeng 0 gives an optional update dialog, and
        // any other value gives the forced one below.
        if (version.getCode() == 200) {
            goToNext();
        } else if (version.getQianggeng() == 0) {
            // 弱更新
            SystemDialog dialog =
                    new SystemDialog.Builder(this)
                            .setMessage(version.getQianggeng_info())
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling goes on through goToNext, so the privacy dialog
                                    // still comes first until the terms are accepted.
                                    dialog.dismiss();
                                    goToNext();
                                }
                            }).setPositiveButton("更新", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Choosing update only opens the download link; goToNext is
                                    // not called, so the splash stays on screen.
                                    AppUtils.openBrowser(AppSplashActivity.this,
                                            version.getDown_link());

                                }
                            }).create();
            dialog.show();
        } else {
            // 强更新
            SystemDialog dialog =
                    new SystemDialog.Builder(this)
                            .setCancel(false)
                            .setMessage(version.getQianggeng_info())
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AppUtils.openBrowser(AppSplashActivity.this,
                                            version.getDown_link());
                                }
                            }).create();
            dialog.show();
        }
    }

    @Override
    public void error(String error) {
        // Failures of the ad-show and version requests both land here, so a failed ad-show request
        // skips the version check entirely.
        toast(error);
        goToNext();
    }

    @NonNull
    private SpannableStringBuilder getPrivacyText() {
        // The span offsets below are character indexes into this exact string, so any edit to the
        // wording shifts them.
        String info =
                "在您使用汇客联盟APP服务前, 请认真阅读" + "《用户协议》、《隐私政策》等全部条款, 在您同意并接受全部条款后再开始使用我们的服务。";

        // 设置富文本
        SpannableStringBuilder builder = new SpannableStringBuilder(info);
        ClickableSpan agreement =
                new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Hands the page link and title through postSticky before opening the web
                        // activity.
                        postSticky(null, "http://terms.example/lmxy.html", "用户协议");
                        goTo(AppSystemWebActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }

                };
        // The 21 characters before the first bracket fill indexes 0–20, so 21 to 27 (end
        // exclusive) covers 《用户协议》, brackets included.
        builder.setSpan(agreement, 21, 27, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacy =
                new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        goTo(AppPrivacyActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                };
        // After the 、 at index 27, 28 to 34 covers the six characters of 《隐私政策》.
        builder.setSpan(privacy, 28, 34, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void goToNext() {
        // Until accepting the terms sets this flag, the privacy dialog is shown and the activity
        // stays open.
        if (!s.getBoolean("CANCEL_PRIVACY_SHOW")) {
            privacyDialog.show();
        } else {
            if (isLogin()) {
                goTo(AppMainActivity.class);
            } else {
                postSticky(null, "un-finish");
                goToFromBottom(AppLoginActivity.class);
            }
            // finish is reached only on the routing branch, never while the privacy dialog is up.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_dialog: // 同意
                // The flag is persisted so that goToNext on later launches skips the dialog.
                s.putBoolean("CANCEL_PRIVACY_SHOW", true);
                privacyDialog.dismiss();
                // Repeats goToNext's routing, because the flag check there would now pass anyway.
                if (isLogin()) {
                    goTo(AppMainActivity.class);
                } else {
                    postSticky(null, "un-finish");
                    goToFromBottom(AppLoginActivity.class);
                }
                finish();
                break;

            case R.id.cancel_dialog: // 不同意
                privacyDialog.dismiss();
                // Declining swaps in the reminder, whose only wired button brings the privacy
                // dialog back.
                appDialog.show();
                break;

            case R.id.app_cancel_dialog:
                appDialog.dismiss();
                privacyDialog.show();
                break;
        }
    }

    private void getVersion() {
        sHttpManager.getVersion(this, versionName, this);
    }
}
