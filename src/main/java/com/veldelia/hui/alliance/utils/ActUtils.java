/*
 * Static helpers that build an explicit Intent from the calling activity to a target class, attach
 * up to three extras and start it. Each overload uses fixed keys: the first payload goes under
 * "data", and later ones under "data2" and "data3". The boolean-only overload is the exception and
 * uses "isFinsh". Several overloads store different types under "data", so the target must read it
 * with the getter that matches the overload used.
 */
package com.veldelia.hui.alliance.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class ActUtils {

    /**
     * None of these helpers call finish, so the calling activity stays on the back stack.
     */
    public static void ToActivity(Activity activity, Class cla) {
        activity.startActivity(new Intent(activity, cla));
    }

    /**
     * The flag goes under "isFinsh" rather than "data", so the target reads it with
     * getBooleanExtra("isFinsh", ...).
     */
    public static void ToActivity(Activity activity, Class cla, boolean flag) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("isFinsh", flag);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, int data) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, int data, int data2) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        activity.startActivity(intent);
    }

    /**
     * Shares the "data" key with the int overloads, so the target must know which type was sent.
     */
    public static void ToActivity(Activity activity, Class cla, String data) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, String data, String data2, String data3) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        intent.putExtra("data3", data3);
        activity.startActivity(intent);
    }


    /**
     * The target reads this with getSerializableExtra("data") and casts it to the type it expects.
     */
    public static void ToActivity(Activity activity, Class cla, Serializable data) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, Serializable data, String data2) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, Serializable data, boolean data2) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        activity.startActivity(intent);
    }

    public static void ToActivity(Activity activity, Class cla, Serializable data, int data2) {
        Intent intent = new Intent(activity, cla);
        intent.putExtra("data", data);
        intent.putExtra("data2", data2);
        activity.startActivity(intent);
    }


}
