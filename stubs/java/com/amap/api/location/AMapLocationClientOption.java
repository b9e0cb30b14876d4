// Stand-in for the AMap location SDK (com.amap.api.location): Maven Central's com.amap.api:location locates through
// AMap's servers with a key, which can't be had here, and a location is a device reading. Only the members this app calls.
package com.amap.api.location;

/**
 * How the client locates: the mode, once or repeatedly, and the network timeout. The stand-in client
 * locates once from the system property whatever is set here.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
