/*
 * Starts driving navigation to a latitude/longitude in one of three map apps by building that
 * app's URI and pinning the intent to its package. Each public method only chooses the package,
 * display name and URI. The shared open method performs the installed check and the launch.
 */
package com.bridador.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bridador.base.dialog.XDialog;

/**
 * 描述： 调起第三方地图导航到指定坐标
 */
public class MapUtils {

    public static void goToBaiDuMap(Activity activity, XDialog dialog, String lat, String lng) {
        open(activity, "com.baidu.BaiduMap", "百度地图",
                "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                        + "|name:终点&coord_type=gcj02&mode=driving");
    }

    public static void goToTXMap(Activity activity, XDialog dialog, String lat, String lng) {
        open(activity, "com.tencent.map", "腾讯地图",
                "qqmap://map/routeplan?type=drive&to=终点&tocoord=" + lat + "," + lng);
    }

    public static void goToGaoDeMap(Activity activity, XDialog dialog, String lat, String lng) {
        open(activity, "com.autonavi.minimap", "高德地图",
                "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=终点&dev=0&t=0");
    }

    private static void open(Activity activity, String pkg, String name, String uri) {
        // Without this check, startActivity on an intent bound to a missing package would throw
        // ActivityNotFoundException. Here the user is shown a toast asking them to install the app
        // instead.
        if (!XUtils.isAppInstalled(activity, pkg)) {
            Toast.makeText(activity, "请先安装" + name, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        activity.startActivity(intent);
    }
}
