/*
 * Bridge object whose annotated methods page JavaScript can call. JavascriptInterface methods do
 * not run on the UI thread, so startNavigate moves to the activity's UI thread. There it calls the
 * listener first and then shows the dialog passed in at construction, so whatever the listener
 * sets on the dialog is in place when it appears. setExtraInfoHead only stores a name and a value,
 * which the native side reads later through getKey and getValue; both return null until the page
 * has called it.
 */
package com.veldelia.hui.alliance.view;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.bridador.base.dialog.XDialog;

/**
 * 描述： 加油页面的 JS 对象（注入名 "czb"）。页面发起导航时交出油站位置并弹出地图选择框；
 * 页面要求带上的请求头由 getKey/getValue 取出
 */
public class CustomNavigationJsObject {

    private Activity activity;
    private XDialog dialog;
    private OnNavigateListener listener;
    private String key;
    private String value;

    public CustomNavigationJsObject(Activity activity, XDialog dialog, FrameLayout switchCity) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void setOnNavigateListener(OnNavigateListener listener) {
        this.listener = listener;
    }

    /**
     * 导航到油站（页面调用）
     */
    @JavascriptInterface
    public void startNavigate(final String url, final String price, final String lat, final String lng) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigate(dialog, url, price, lat, lng);
                }
                // The dialog is shown even when no listener is set.
                dialog.show();
            }
        });
    }

    /**
     * 页面跳转时需带上的请求头（页面调用）
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public interface OnNavigateListener {
        void onNavigate(XDialog xDialog, String url, String price, String lat, String lng);
    }
}
