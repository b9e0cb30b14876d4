/*
 * Shows a shipment's tracking page in a web view. The sticky EventBean supplies the title through
 * getFlag and the lookup key through getTag. initData asks the server for a page address with that
 * key, and response loads the returned URL or shows the error message.
 */
package com.veldelia.hui.alliance.activity.groupon;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResBase;
import com.veldelia.hui.alliance.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_express_detail_layout)
public class AppExpressDetailActivity extends BaseActivity implements RxJavaCallBack {

    @BindView(R.id.mX5WebView)
    X5WebView mX5WebView;

    @Override
    protected void initView() {
        // Registers for sticky events before bean is read for the title below.
        initEventBus(this);
        setTitleText(bean.getFlag());

    }

    @Override
    protected void initData() {
        sHttpManager.getExpressDetail(this, TOKEN, bean.getTag(), this);
    }

    @Override
    protected void initListener() {
        // Installs default chrome and view clients on the web view before any page is loaded.
        mX5WebView.setWebChromeClient(new WebChromeClient());
        mX5WebView.setWebViewClient(new WebViewClient());
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String tag) {

        ResBase resBase = gson(object, ResBase.class);
        if (resBase.getCode().equals("200")) {
            mX5WebView.loadUrl(resBase.getResult());
        } else {
            toast(resBase.getMsg());
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
