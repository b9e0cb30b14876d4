// Stand-in for the AMap location SDK (com.amap.api.location): Maven Central's com.amap.api:location locates through
// AMap's servers with a key, which can't be had here, and a location is a device reading. Only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
