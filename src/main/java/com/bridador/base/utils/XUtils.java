/*
 * Shared UI helpers: a self-dismissing hint dialog built in code, Glide image loading, dp-to-pixel
 * conversion, an installed-package check used by MapUtils, and an HTML wrapper for rich text.
 * dp2px also sizes the padding and corners of the dialogs in the widget package.
 */
package com.bridador.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 描述： 通用工具：提示框、图片加载、尺寸换算
 */
public class XUtils {

    /**
     * 短暂提示框，type 1 成功，2 失败；1.5 秒后自动关闭
     */
    public static Dialog hintDialog(Context context, String msg, int type) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int p = dp2px(20);
        layout.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp2px(8));
        layout.setBackground(bg);
        TextView icon = new TextView(context);
        // Any type other than 1 gets the failure mark, not only 2.
        icon.setText(type == 1 ? "✔" : "✖");
        icon.setTextSize(30);
        icon.setTextColor(Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(icon);
        layout.addView(text);
        dialog.setContentView(layout);
        // The transparent window background leaves only the rounded translucent panel visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Closes the dialog after 1.5 s on the main thread. The isShowing check skips dismissing a
        // dialog that was already closed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
        return dialog;
    }

    public static void glide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static int dp2px(int dp) {
        // Uses the system display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel. For example, 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any package found by name counts as installed; NameNotFoundException means it is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 包装富文本，图片宽度自适应屏幕
     */
    public static String getHtmlData(String body) {
        // The viewport tag and the img rule scale images down to the screen width while keeping
        // their aspect ratio. The body is inserted as is, without escaping.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + body + "</body></html>";
    }
}
