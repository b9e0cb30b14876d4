/*
 * Static helpers that open a URL in whichever app handles ACTION_VIEW, check a string against an
 * 11-digit mobile pattern, show a PopupWindow pinned to the bottom of the screen, and read a whole
 * asset file as UTF-8 text. The methods share no state and can be called in any order.
 */
package com.bridador.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述： 应用工具：浏览器、手机号校验、底部弹窗、assets 读取
 */
public class AppUtils {

    public static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Accepts exactly 11 digits where the first is 1 and the second is 3 to 9. For example,
     * 13812345678 passes, while 12812345678 and 1381234567 fail. A null argument returns false
     * rather than throwing.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static void showPopWindow(Activity activity, View anchor, PopupWindow popupWindow) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal relies on a background being set on older Android releases, and
        // a transparent one keeps the popup's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so an asset of any length is read
            // in full before decoding.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure, including a missing asset, yields an empty string instead of null.
            return "";
        }
    }
}
