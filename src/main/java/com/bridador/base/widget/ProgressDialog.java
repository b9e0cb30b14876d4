/*
 * Loading dialog built entirely in code, showing a rounded panel with a spinning ProgressBar above
 * a message. The bg argument only picks the colours: 0 gives a translucent dark panel with white
 * text, and any other value gives a white panel with dark grey text.
 */
package com.bridador.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridador.base.utils.XUtils;

/**
 * 描述： 加载框：转圈 + 文字；bg 为 0 时深色底，其它为白色底
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Activity context, String message, int bg) {
        super(context);
        // The title feature must be removed before setContentView is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int p = XUtils.dp2px(16);
        layout.setPadding(p, p, p, p);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bg == 0 ? 0xCC000000 : Color.WHITE);
        drawable.setCornerRadius(XUtils.dp2px(8));
        layout.setBackground(drawable);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(bg == 0 ? Color.WHITE : 0xFF333333);
        layout.addView(text);
        setContentView(layout);
        // A transparent window background lets the panel's rounded corners show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it. Back-key cancelling still follows the Dialog
        // default, because setCancelable is not changed.
        setCanceledOnTouchOutside(false);
    }
}
