/*
 * Base for fragments. onCreateView inflates the layout from getLayoutId and binds ButterKnife;
 * onViewCreated then sets up preferences, the stored token and the HTTP and dialog managers before
 * calling initView, initListener and initData. It also runs a runtime-permission flow that calls
 * permissionSuccess once every requested permission is granted, either at once or from the request
 * result. The other helpers mirror BaseActivity but act through the host activity, and onDestroy
 * unregisters the fragment from EventBus if it was registered.
 */
package com.bridador.base.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.DialogManager;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 描述： Fragment 基类：getLayoutId 布局，ButterKnife 绑定，然后 initView → initListener → initData
 */
public abstract class BaseFragment extends Fragment {

    protected SharedManager s;
    protected String token;
    protected HttpManager sHttpManager;
    protected DialogManager mDialogManager;
    protected EventBean bean;

    private final Gson mGson = new Gson();
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here gives views to the hooks that onViewCreated runs after this method returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses getActivity, so the fragment must be attached at this point.
        s = SharedManager.getInstance(getActivity());
        token = s.getString("TOKEN");
        sHttpManager = HttpManager.getInstance();
        mDialogManager = new DialogManager();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Optional hook with an empty default, unlike the abstract ones.
     */
    protected void initListener() {
    }

    protected abstract void initData();

    /**
     * 权限申请通过后的回调
     */
    protected void permissionSuccess(int requestCode) {
    }

    /**
     * If any single permission is missing, the whole array is requested; permissionSuccess runs
     * directly only when all are already granted. For example, if fine location is granted but
     * coarse is not, both are requested under the same requestCode.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which Android returns when the request is interrupted, ends the flow
        // without calling permissionSuccess.
        if (grantResults.length == 0) {
            return;
        }
        // One denial ends the flow silently; permissionSuccess runs only when every result is
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    public void supportToolBar(Toolbar toolbar) {
        // The cast requires the host activity to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void initEventBus(Object subscriber) {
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
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    public boolean isLogin() {
        return s.getBoolean("IS_LOGIN");
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void goToFromBottom(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
        // The transition has to be set on the activity, right after startActivity.
        getActivity().overridePendingTransition(R.anim.base_in_from_bottom, 0);
    }

    public <T> T gson(Object json, Class<T> cls) {
        // Same mapping as in BaseActivity: a String is parsed as JSON, and other objects go
        // through a JSON tree.
        return json instanceof String ? mGson.fromJson((String) json, cls) : mGson.fromJson(mGson.toJsonTree(json), cls);
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLog(String msg) {
        Log.d(getClass().getSimpleName(), "" + msg);
    }

    /**
     * 提示框，isFinish 为 true 时提示框关闭后结束所在页面
     */
    public void hint(String msg, int type, boolean isFinish) {
        XUtils.hintDialog(getActivity(), msg, type).setOnDismissListener(d -> {
            // The null check covers the fragment being detached before the dialog is dismissed.
            if (isFinish && getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    public void glide(String url, ImageView imageView) {
        // Glide is bound to the fragment, so loads follow the fragment's lifecycle.
        Glide.with(this).load(url).into(imageView);
    }

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public void showProgressDialog(String msg, int bg) {
        if (mProgressDialog == null) {
            // Reuses the first dialog, with its msg and bg, until hideProgressDialog clears it.
            mProgressDialog = new ProgressDialog(getActivity(), msg, bg);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment itself is unregistered; other subscribers passed to initEventBus are
        // not.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
