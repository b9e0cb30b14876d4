/*
 * Web page screen built around an X5WebView. openMain puts the title and URL into the Intent,
 * initData reads them back, and open sets the title and loads the page. Back steps through the
 * page history before leaving the screen. Subclasses reuse open with other sources for the title
 * and URL.
 */
package com.veldelia.hui.alliance.activity.system;

import android.content.Context;
import android.content.Intent;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.X5WebView;

/**
 * desc   网页: 标题和链接由 openMain 传入
 */
@Bind(layoutId = R.layout.app_web_activity)
public class AppWebActivity extends BaseActivity {

    protected X5WebView sWeb;

    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        sWeb = findViewById(R.id.sWeb);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // An extra missing from the Intent comes back as null and is passed to open unchanged.
        open(getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
    }

    protected void open(String title, String url) {
        setTitleText(title);
        sWeb.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 网页内有上一页时先回到上一页
        if (sWeb.canGoBack()) {
            sWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
