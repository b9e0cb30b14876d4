/*
 * Nearby-merchant list. initData starts a single AMap location request, and onLocationChanged
 * sends the fix's longitude and latitude to the merchant request. response then fills the
 * RecyclerView with the returned merchants. The location client is created in initData and
 * released in onDestroy.
 */
package com.veldelia.hui.alliance.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MerchantAdapter;
import com.veldelia.hui.alliance.bean.ResMerchantListBean;

/**
 * desc   附近商家: 按定位到的位置由近到远
 */
@Bind(layoutId = R.layout.ui_main_recycler)
public class AppMerchantActivity extends BaseActivity implements RxJavaCallBack, AMapLocationListener {

    private RecyclerView sRecycler;
    private AMapLocationClient mLocationClient;

    @Override
    protected void initView() {
        setTitleText("附近商家");
        sRecycler = findViewById(R.id.sRecycler);
        sRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mLocationClient = new AMapLocationClient(this);
        // Once-location mode stops after the first result, so one fix leads to one merchant
        // request.
        mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-zero error code means there is no usable fix, so the error text is shown and no
        // request is sent.
        if (location.getErrorCode() != 0) {
            toast(location.getErrorInfo());
            return;
        }
        // Longitude is passed before latitude, both as decimal strings. The two empty strings and
        // page 1 are fixed for this screen.
        sHttpManager.getMerchant(this, String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), "", "", 1, "merchant", this);
    }

    @Override
    public void response(Object o, String tag) {
        ResMerchantListBean bean = gson(o, ResMerchantListBean.class);
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }
        // A new adapter replaces any previous one on every successful reply.
        sRecycler.setAdapter(new MerchantAdapter(this, bean.getResult(), R.layout.app_merchant_item_layout));
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.onDestroy();
    }
}
