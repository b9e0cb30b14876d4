/*
 * Returns the versionName of the running package, or an empty string if the package manager cannot
 * find that package.
 */
package com.bridador.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述： 应用版本信息
 */
public class AppVersionUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
