/*
 * Shows a fuel web page in an X5 WebView whose address joins a server-supplied prefix, the stored
 * phone number and coordinates. Two asynchronous results race: the one-shot AMap fix in
 * onLocationChanged and the prefix answered in response; whichever arrives second triggers
 * setData. A city chosen in AppSwitchCityActivity comes back as a sticky EventBean kept by info
 * and applied in onResume. The WebViewClient gates navigation on login and user level, hands
 * wallet schemes to other apps, and adds a header taken from the JavaScript bridge.
 */
package com.veldelia.hui.alliance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.context.KernelContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.MapUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppSwitchCityActivity;
import com.veldelia.hui.alliance.bean.ResOilUrlBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.view.CustomNavigationJsObject;
import com.veldelia.hui.alliance.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AppRefuelFragment extends BaseFragment implements DialogInterface.OnClickListener, AMapLocationListener,
        CustomNavigationJsObject.OnNavigateListener, View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sCity)
    TextView sCity;
    @BindView(R.id.sWeb)
    X5WebView x5webView;
    @BindView(R.id.sLeftBack)
    FrameLayout sLeftBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    /**
     * Last successful fix; handed to the city picker only while isLocation is true.
     */
    private AMapLocation amapLocation;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private XDialog mLocationDialog;
    /**
     * Destination coordinates reported by the page through onNavigate and used by the map-app
     * buttons.
     */
    private String lat;
    private String lng;
    /**
     * Full page address; while the prefix is still empty it holds only phone plus coordinates,
     * which response later completes.
     */
    private String url;
    private boolean isLocation;
    /**
     * Stays empty until the first successful response, and every setData call is skipped while it
     * is empty.
     */
    private String mBaseOilUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.app_refuel_activity;
    }

    @Override
    protected void initView() {
        supportToolBar(toolBar);
        // Hidden once the page reports progress 100 in setData's chrome client.
        showProgressDialog("正在定位中..", 0);
        // Bottom sheet of map-app choices, shared with the JavaScript bridge and wired up in
        // initListener.
        mLocationDialog = mDialogManager.dialogFromBottom(getActivity(), R.layout.app_map_location_layout);
        mLocationClient = new AMapLocationClient(KernelContext.getApplicationContext());
        // 注册EventBus事件处理
        initEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次页面切换时请求数据 获取加油链接地址前缀
        sHttpManager.getOilUrl(getActivity(), this);
        String phone = SPUtils.getPhone();
        // Applies only an event flagged as from AppSwitchCityActivity that carries a LatLng, e.g.
        // url becomes prefix + phone + "&latitude=30.5&longitude=114.3".
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppSwitchCityActivity")) {
            if (!isEmpty(bean.getTag())) {
                sCity.setText(bean.getTag());
            }
            LatLng latLng = (LatLng) bean.getObject();
            url = mBaseOilUrl + phone + "&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude;
            if (!isEmpty(mBaseOilUrl)) {
                setData(url);
            }
        }
    }

    @Override
    protected void initListener() {
        // Needs mLocationClient, which initView creates.
        mLocationClient.setLocationListener(this);
        mLocationDialog.getView(R.id.sGaoDe).setOnClickListener(this);
        mLocationDialog.getView(R.id.sBaiDu).setOnClickListener(this);
        mLocationDialog.getView(R.id.sTX).setOnClickListener(this);
        mLocationDialog.getView(R.id.cancel).setOnClickListener(this);
        mSwitchCity.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: each startLocation yields a single onLocationChanged call, with network
        // requests limited to 10 s.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10 * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Expose the WebView history so a caller can consume a back press inside the page.
     */
    public boolean canGoBack() {
        return x5webView.canGoBack();
    }

    public void goBack() {
        x5webView.goBack();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //立即开通
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        String phone = SPUtils.getPhone();
        if (amapLocation != null) {
            // Error code 0 is a valid fix; any other code, or a null result, falls back to fixed
            // coordinates so the page can still load.
            if (amapLocation.getErrorCode() == 0) {
                this.amapLocation = amapLocation;
                isLocation = true;
                url = mBaseOilUrl + phone + "&latitude=" + amapLocation.getLatitude() + "&longitude=" + amapLocation.getLongitude();
            } else {
                isLocation = false;
                toast("定位失败");
                showLog(amapLocation.toString());
                showProgressDialog("重新定位中..", 0);
                url = mBaseOilUrl + phone + "&latitude=39.56&longitude=116.20";
            }
        } else {
            isLocation = false;
            //定位出现异常，传参定位至 北京
            url = mBaseOilUrl + phone + "&latitude=39.56&longitude=116.20";
        }
        //链接前缀未返回时, 等它返回后再加载
        if (!isEmpty(mBaseOilUrl)) {
            setData(url);
        }
    }

    /**
     * Loads the address, then registers a new bridge object under the name "czb" and replaces both
     * WebView clients on every call.
     */
    private void setData(String url) {
        x5webView.loadUrl(url);
        CustomNavigationJsObject jsObject = new CustomNavigationJsObject(getActivity(), mLocationDialog, mSwitchCity);
        //监听获取经纬度
        jsObject.setOnNavigateListener(this);
        //添加js交互监听
        x5webView.addJavascriptInterface(jsObject, "czb");
        //监听加载回调
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                //登录跳转
                if (title.equals("登录")) {
                    x5webView.loadUrl(url);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (progress == 100) {
                    hideProgressDialog();
                }
            }
        });
        //拦截原生页面，进入支付拦截页面
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                //检测自定义登录
                if (!s.getBoolean("IS_LOGIN")) {
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return true;
                }
                // For USER_LEVEL 1, payment pages are blocked by a dialog whose buttons are
                // handled in onClick(DialogInterface, int).
                if ((url.contains("https://mclient.alipay.com/") || url.contains("https://wx.tenpay.com/"))
                        && s.getInt("USER_LEVEL") == 1) {
                    SystemDialog dialog = new SystemDialog.Builder(getActivity())
                            .setHint("您暂不可使用此权益")
                            .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                            .setNegativeButton("残忍拒绝", AppRefuelFragment.this)
                            .setPositiveButton("立即开通", AppRefuelFragment.this)
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return true;
                } else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    // Step back off the page that produced the scheme, then let another app handle
                    // it; when none can, the exception shows a toast.
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                }
                else if (url.startsWith("http://m.amap.com")) {
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("androidamap://route")) {
                    return true;
                } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                    return true;
                }
                // Other addresses load in this WebView, carrying the header name and value the
                // page set on the bridge, if any.
                if (jsObject != null && jsObject.getKey() != null) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(jsObject.getKey(), jsObject.getValue());
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and the WebView.
        mLocationClient.onDestroy();
        x5webView.destroy();
    }

    @Override
    public void onNavigate(XDialog xDialog, String url, String price, String lat, String lng) {
        // Only the coordinates are kept; the dialog, url and price are ignored here.
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.cancel:
                mLocationDialog.dismiss();
                break;
            //百度定位
            case R.id.sBaiDu:
                MapUtils.goToBaiDuMap(getActivity(), mLocationDialog, lat, lng);
                mLocationDialog.dismiss();
                break;
            //腾讯地址
            case R.id.sTX:
                MapUtils.goToTXMap(getActivity(), mLocationDialog, lat, lng);
                mLocationDialog.dismiss();
                break;
            //高德地址
            case R.id.sGaoDe:
                MapUtils.goToGaoDeMap(getActivity(), mLocationDialog, lat, lng);
                mLocationDialog.dismiss();
                break;
            case R.id.mSwitchCity:  //切换城市按钮
                // Same login gate as in shouldOverrideUrlLoading.
                if (!s.getBoolean("IS_LOGIN")) {
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                //携带定位信息 标识
                postSticky(isLocation ? amapLocation : null, "", "AppRefuelFragment");
                goTo(AppSwitchCityActivity.class);
                bean = null;
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String postUrlTag) {
        ResOilUrlBean resOilUrlBean = gson(o, ResOilUrlBean.class);
        // Any code other than "200" leaves the prefix unchanged, so pending loads keep waiting.
        if (!resOilUrlBean.getCode().equals("200")) {
            toast("无法正常获取链接");
            return;
        }
        // True when a location or city arrived first and url was built with an empty prefix; e.g.
        // "phone&latitude=…" becomes prefix + "phone&latitude=…" and loads.
        boolean waiting = url != null && isEmpty(mBaseOilUrl);
        mBaseOilUrl = resOilUrlBean.getUrl();
        if (waiting) {
            url = mBaseOilUrl + url;
            setData(url);
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
