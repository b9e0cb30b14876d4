/*
 * A Tencent X5 WebView with JavaScript and DOM storage on, that uses the page's viewport and
 * starts zoomed out to fit the width.
 */
package com.veldelia.hui.alliance.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 描述： 腾讯X5内核的WebView, 开启JS, 链接在本页内打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        // Delegating means views built in code get the same settings as inflated ones.
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
