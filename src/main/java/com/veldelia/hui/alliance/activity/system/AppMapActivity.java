/*
 * Requests a single location fix from the AMap client and writes the city and coordinates, or the
 * error text, into one text view. The client is created and started in initData, reports to
 * onLocationChanged, and is released in onDestroy.
 */
package com.veldelia.hui.alliance.activity.system;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

/**
 * desc   地图: 显示定位到的当前位置
 */
@Bind(layoutId = R.layout.ui_main_text)
public class AppMapActivity extends BaseActivity implements AMapLocationListener {

    private TextView sText;
    /**
     * Created in initData and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void initView() {
        setTitleText("地图");
        sText = findViewById(R.id.sText);
        // Placeholder until the first location callback replaces it.
        sText.setText("定位中..");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mLocationClient = new AMapLocationClient(this);
        // One fix only, so the text is written once.
        mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Any code other than success shows the client's error text and skips the coordinates.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            sText.setText("定位失败: " + location.getErrorInfo());
            return;
        }
        // Three lines: city, latitude and longitude, e.g. a city followed by 30.27 and 120.15 on
        // the next two lines.
        sText.setText("当前位置: " + location.getCity() + "\n纬度: " + location.getLatitude()
                + "\n经度: " + location.getLongitude());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the location client's resources when the page goes away.
        mLocationClient.onDestroy();
    }
}
