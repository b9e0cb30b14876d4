/*
 * Thin wrapper over one private preferences file. getInstance builds a new wrapper on each call,
 * and reads return an empty string, false or 0 for missing keys.
 */
package com.bridador.base.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述： SharedPreferences 封装（单一文件）
 */
public class SharedManager {

    private static final String NAME = "bridador_shared";

    private final SharedPreferences sp;

    private SharedManager(Context context) {
        // Using the application context keeps the wrapper from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedManager getInstance(Context context) {
        return new SharedManager(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to reads right
        // away.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
