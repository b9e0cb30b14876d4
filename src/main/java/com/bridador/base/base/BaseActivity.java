/*
 * Base for activities. onCreate reads the layout id from the subclass's @Bind annotation, wraps
 * that layout under a title bar and divider built in code, binds ButterKnife views, then calls
 * initView, initListener and initData in that order. Preferences, the stored token, the HTTP
 * manager and the dialog manager are set before those hooks, so subclasses can use them there. The
 * rest are small helpers for sticky EventBus events, navigation, Gson mapping, toasts, dialogs and
 * images; onDestroy unregisters the activity from EventBus if it was registered.
 */
package com.bridador.base.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.DialogManager;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yinglan.keyboard.HideUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 描述： Activity 基类：@Bind 布局 + 标题栏，ButterKnife 绑定，然后 initView → initListener → initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SharedManager s;
    /**
     * Read once in onCreate; it is an empty string when no token is stored, and it keeps that
     * value even if the stored token changes later.
     */
    protected String TOKEN;
    protected HttpManager sHttpManager;
    protected DialogManager mDialogManager;
    protected EventBean bean;

    private final Gson mGson = new Gson();
    private RelativeLayout mTitleBar;
    private View mTitleLine;
    private TextView mTitleText;
    private TextView mRightText;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s = SharedManager.getInstance(this);
        TOKEN = s.getString("TOKEN");
        sHttpManager = HttpManager.getInstance();
        mDialogManager = new DialogManager();
        // Every subclass needs a @Bind annotation: without one, getAnnotation returns null and
        // this line throws.
        setContentView(titleLayout(getClass().getAnnotation(Bind.class).layoutId()));
        // Binding must come after setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Builds a vertical LinearLayout holding three things in order: a 48dp white bar with a back
     * arrow, a centered title and a hidden right-hand text; a 1px grey line; and the inflated page
     * layout, which takes the remaining height.
     */
    private View titleLayout(int layoutId) {
        int h = XUtils.dp2px(48);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new RelativeLayout(this);
        mTitleBar.setBackgroundColor(Color.WHITE);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(0xFF333333);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // The back arrow closes the page.
        back.setOnClickListener(v -> finish());
        mTitleBar.addView(back, new RelativeLayout.LayoutParams(h, h));
        mTitleText = new TextView(this);
        mTitleText.setTextSize(17);
        mTitleText.setTextColor(0xFF333333);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBar.addView(mTitleText, titleParams);
        mRightText = new TextView(this);
        mRightText.setTextColor(0xFF333333);
        mRightText.setGravity(Gravity.CENTER);
        // Horizontal padding is a third of the bar height; for example, a bar 144px tall gets 48px
        // on each side.
        mRightText.setPadding(h / 3, 0, h / 3, 0);
        mRightText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTitleBar.addView(mRightText, rightParams);
        root.addView(mTitleBar, LinearLayout.LayoutParams.MATCH_PARENT, h);
        mTitleLine = new View(this);
        mTitleLine.setBackgroundColor(0xFFEEEEEE);
        root.addView(mTitleLine, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Inflated with root as parent so its own layout attributes resolve, but attached with
        // height 0 and weight 1 so it fills the space under the bar and line.
        root.addView(getLayoutInflater().inflate(layoutId, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 权限申请通过后的回调
     */
    protected void permissionSuccess(int requestCode) {
    }

    /**
     * The title views are created in onCreate, so these title setters work only after
     * super.onCreate has run.
     */
    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void hideTitleBarLine() {
        mTitleLine.setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    /**
     * The right text starts hidden; setting text here is what makes it visible.
     */
    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setOnRightButtonClickListener(final Api.OnRightButtonClickListener listener) {
        // Replaces any earlier listener on the right text.
        mRightText.setOnClickListener(v -> listener.onRightButtonClick(v));
    }

    public void supportToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Hides the action bar's own title text once the toolbar is installed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void initEventBus(Object subscriber) {
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void postSticky(Object object) {
        postSticky(object, null, null);
    }

    public void postSticky(Object object, String tag) {
        postSticky(object, tag, null);
    }

    public void postSticky(Object object, String tag, String flag) {
        // Wraps the payload, with its optional tag and flag, in an EventBean; as a sticky event,
        // the latest one of its type is kept and delivered to subscribers that register later.
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    public boolean isLogin() {
        return s.getBoolean("IS_LOGIN");
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToFromBottom(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.base_in_from_bottom, 0);
    }

    public <T> T gson(Object json, Class<T> cls) {
        // A String is parsed as JSON text; any other object is first converted to a JSON tree and
        // then mapped onto cls.
        return json instanceof String ? mGson.fromJson((String) json, cls) : mGson.fromJson(mGson.toJsonTree(json), cls);
    }

    public boolean codeError(String code) {
        // Any code other than the exact string "200" counts as an error, null included.
        return !"200".equals(code);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLog(String msg) {
        // Prefixing with "" turns a null message into the text "null" before logging.
        Log.d(getClass().getSimpleName(), "" + msg);
    }

    /**
     * 提示框，isFinish 为 true 时提示框关闭后结束页面
     */
    public void hint(String msg, int type, boolean isFinish) {
        // Finishing waits for the dialog's dismiss callback, so the page stays open while the hint
        // is on screen.
        XUtils.hintDialog(this, msg, type).setOnDismissListener(d -> {
            if (isFinish) {
                finish();
            }
        });
    }

    public void glide(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public boolean isEmpty(String str) {
        // Only null or zero length counts as empty; a string of spaces does not, unlike the
        // trimmed result of getText.
        return str == null || str.length() == 0;
    }

    public void hideSoftKeyboard() {
        HideUtil.hideSoftKeyboard(this);
    }

    public void showProgressDialog(String msg, int bg) {
        // A dialog that already exists is reused with its first msg and bg; new values take effect
        // only after hideProgressDialog has cleared it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, msg, bg);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog build a fresh dialog with new
            // text.
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity itself is unregistered; other subscribers passed to initEventBus stay
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
