// Stand-in for the AMap location SDK (com.amap.api.location): Maven Central's com.amap.api:location locates through
// AMap's servers with a key, which can't be had here, and a location is a device reading. Only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the location set by the system property "amap.location" ("lat,lng" or "lat,lng,city"),
 * on the main thread, once per start (every caller here asks for "once"); with none set (or one that
 * can't be read) it reports a failure.
 */
public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";
    private static final int ERROR_CODE_FAILURE_LOCATION = 13;
    private static final long FIX_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        stopLocation();
        started = true;
        // A fix takes the real client a moment (it asks AMap's servers): the first report comes
        // after FIX_MILLIS, so what the page requests meanwhile is answered before it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(FIX_MILLIS);
                } catch (InterruptedException ignored) {
                }
                handler.post(report);
            }
        }).start();
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            started = false;
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(LOCATION_PROPERTY, "").trim();
        String[] parts = value.split(",");
        try {
            if (parts.length < 2) throw new NumberFormatException(value);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) location.setCity(parts[2].trim());
        } catch (NumberFormatException e) {
            location.setErrorCode(ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败，没有可用的定位来源（未设置 " + LOCATION_PROPERTY + "）");
        }
        return location;
    }
}
