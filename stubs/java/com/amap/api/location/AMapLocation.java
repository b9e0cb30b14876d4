// Stand-in for the AMap location SDK (com.amap.api.location): Maven Central's com.amap.api:location locates through
// AMap's servers with a key, which can't be had here, and a location is a device reading. Only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix, or a failure (error code other than 0) with its reason.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
