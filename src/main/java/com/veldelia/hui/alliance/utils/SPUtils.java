/*
 * Reads and writes the user's fields as strings in a private SharedPreferences file named
 * user_info, which is opened through the application instance on every call. Getters return an
 * empty string for a key that was never stored. Savers write with apply(), so later reads in this
 * process see the value at once while the disk write happens in the background. Only token, access
 * token and phone have getters here, but getString can read any other field by its key.
 */
package com.veldelia.hui.alliance.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldelia.hui.alliance.base.MyApp;

/**
 * 描述： 用户信息存储
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return getString("token", "");
    }

    public static void saveToken(String token) {
        putString("token", token);
    }

    public static String getAccessToken() {
        return getString("access_token", "");
    }

    public static void saveAccessToken(String accessToken) {
        putString("access_token", accessToken);
    }

    public static String getPhone() {
        return getString("phone", "");
    }

    public static void savePhone(String phone) {
        putString("phone", phone);
    }

    public static void saveLevel(String level) {
        putString("level", level);
    }

    public static void saveAlipay(String alipay) {
        putString("alipay", alipay);
    }

    public static void saveAliName(String aliName) {
        putString("ali_name", aliName);
    }

    public static void saveNickName(String nickName) {
        putString("nick_name", nickName);
    }

    public static void saveHeadUrl(String headUrl) {
        putString("head_url", headUrl);
    }

    public static void saveID(String id) {
        putString("id", id);
    }
}
