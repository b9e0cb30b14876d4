/*
 * Runs the tabbed home screen with a bottom RadioGroup. initView builds the fragment list, which
 * has five entries when the "ON_LINE" flag is false and three when it is true. onCheckedChanged
 * maps each tab id to an index in that list, and switchFragment hides the previous fragment and
 * adds or shows the next one. On every resume it reads the clipboard and may offer a search
 * dialog. A first back press only warns, and a Handler re-arms that warning after 2 seconds.
 */
package com.veldelia.hui.alliance.activity.system;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.widget.SystemImageDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.base.MyApp;
import com.veldelia.hui.alliance.bean.BaseBean;
import com.veldelia.hui.alliance.fragment.AppFindFragment;
import com.veldelia.hui.alliance.fragment.AppHomeFragment;
import com.veldelia.hui.alliance.fragment.AppMainFragment;
import com.veldelia.hui.alliance.fragment.AppMineFragment;
import com.veldelia.hui.alliance.fragment.AppPhoneBillFragment;
import com.veldelia.hui.alliance.https.RtRxOkHttp;
import com.veldelia.hui.alliance.utils.ClipUtils;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.view.CustomRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Bind(layoutId = R.layout.activity_main)
public class AppMainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener,
        CustomRadioButton.OnRadioButtonClickListener,
        DialogInterface.OnClickListener,
        ClipUtils.GetClipCallback{

    @BindView(R.id.sGroup)
    RadioGroup sGroup;
    @BindView(R.id.sVIP)
    CustomRadioButton sVIP;
    @BindView(R.id.sHome)
    RadioButton sHome;

    /**
     * While true, a back press shows a warning and is consumed; it is set false for 2 seconds
     * after the warning.
     */
    private boolean          warnOnBack = true;
    private List<Fragment> mBaseFragments;
    /**
     * The fragment now shown; it is null until the first switch, so nothing is hidden then.
     */
    private  Fragment oldFragment;
    /**
     * Index into mBaseFragments, set by setPosition before getFragment reads it.
     */
    private int position;
    @BindView(R.id.sFind)
    RadioButton sFind;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The only message sent is the delayed one from onKeyUp, so this re-arms the
            // back-press warning 2000 ms later.
            warnOnBack = true;
        }

    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        hideTitleBar();
        WindowManager wm = this.getWindowManager();
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();

        // Created first but appended last, so the mine tab is always the final index.
        AppMineFragment mineFragment = new AppMineFragment();
        mBaseFragments = new ArrayList<>();
        // The list order fixes the indices used in onCheckedChanged: offline it is Home 0,
        // PhoneBill 1, Main 2, Find 3, Mine 4; online it is PhoneBill 0, Main 1, Mine 2.
        if(!s.getBoolean("ON_LINE")){
            sHome.setVisibility(View.VISIBLE);
            mBaseFragments.add(new AppHomeFragment());
        }


        mBaseFragments.add(new AppPhoneBillFragment());
        mBaseFragments.add(new AppMainFragment());


        if(!s.getBoolean("ON_LINE")){
            sFind.setVisibility(View.VISIBLE);
            mBaseFragments.add(new AppFindFragment());
        }
        mBaseFragments.add(mineFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clipboard();
    }
    private void clipboard(){
        // Posting to the decor view runs the clipboard read on the UI thread after onResume has
        // returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ClipUtils.getClipData(AppMainActivity.this,AppMainActivity.this);
            }
        });
    }

    @Override
    protected void initListener() {
        sVIP.setOnRadioButtonClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initData() {
        sGroup.setOnCheckedChangeListener(this);
        // The listener is set before check, so this first check fires onCheckedChanged and shows
        // the first fragment.
        sGroup.check(s.getBoolean("ON_LINE") ? R.id.sVIP : R.id.sHome);
        // When launched from a URI, it reads the id and type query parameters and toasts the id.
        if (getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            String type = getIntent().getData().getQueryParameter("type");
            toast(id);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each tab picks its index for the current list layout; for example, sVIP gives 2 when
        // offline (Home, PhoneBill, Main) and 1 when online (PhoneBill, Main).
        switch (checkedId) {
            case R.id.sHome:
                setPosition(0);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(false)
                        .init();
                break;
            case R.id.sPhoneBill:
                setPosition(s.getBoolean("ON_LINE") ? 0 : 1);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.sVIP:
                setPosition(s.getBoolean("ON_LINE") ? 1 : 2);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.sFind:
                setPosition(3);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.sMine:
                // A user update is sent only when an access token is stored; the parameter map
                // gets token and sessionkey after the observable is built but before createRtRx
                // runs it with tag 100.
                if(!isEmpty(SPUtils.getAccessToken())) {
                    BaseParameter parameter = BaseParameter.getHashMap();
                    Observable<BaseBean> observable = RtRxOkHttp.getApiService().updateUser(parameter);
                    parameter.put("token", SPUtils.getToken());
                    parameter.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(this, observable, null, 100);
                }
                setPosition(s.getBoolean("ON_LINE") ? 2 : 4);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(false)
                        .init();
                break;
        }
        // All branches end here, so the fragment at the chosen index is shown.
        Fragment currentFragment = getFragment();
        switchFragment(oldFragment,currentFragment);
    }


    @Override
    protected void permissionSuccess(int requestCode) {
        // Request code 10001 selects the Find tab; the check also fires onCheckedChanged, so the
        // switch below finds the same fragment and does nothing more.
        if(requestCode == 10001){
            sGroup.check(R.id.sFind);
            setPosition(3);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        Fragment currentFragment = getFragment();
        switchFragment(oldFragment,currentFragment);
    }


    private void setPosition(int position){
        this.position = position;
    }

    private Fragment getFragment(){
        return mBaseFragments.get(position);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment lastFragment, Fragment nextFragment) {
        // Fragments are hidden rather than replaced, so each keeps its state; one is added on its
        // first visit and only shown after that.
        if (lastFragment != nextFragment){
            this.oldFragment = nextFragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!nextFragment.isAdded()) {
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                transaction.add(R.id.sFrameLayout, nextFragment).commit();
            } else {
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                transaction.show(nextFragment).commit();
            }
        }

    }

    /**
     * Left empty; tab switching for sFind goes through onCheckedChanged.
     */
    @OnClick(R.id.sFind)
    public void onViewClicked(View view) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A first press shows a toast and schedules the reset; a second press within 2000 ms
        // reaches super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK && warnOnBack) {
            toast("再点击一次, 退出当前应用");
            warnOnBack = false;
            mHandler.sendEmptyMessageDelayed(1, 2000);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onRadioButtonClick() {
        int id = sGroup.getCheckedRadioButtonId();

    }
    /**
     * Clipboard text kept for the dialog's positive button.
     */
    private String clipText;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button posts the clipboard text with "1" as a sticky event and opens the
        // list screen; every button dismisses the dialog.
        if(which == DialogInterface.BUTTON_POSITIVE){
            postSticky(null,clipText,"1");
            goTo(AppListActivity.class);
        }
        dialog.dismiss();
    }

    @Override
    public void execute(String content) {
        this.clipText = content;
        // Empty text or text of 5 characters or fewer is ignored; "hello" shows nothing, while
        // "hello!" opens the search dialog.
        if(isEmpty(clipText) || clipText.length() <= 5) return;
        new SystemImageDialog.Builder(this)
                .setCancel(false)
                .setMessage(this.clipText)
                .setNegativeButton("取消", this)
                .setPositiveButton("去搜索", this)
                .create()
                .show();
    }
}
