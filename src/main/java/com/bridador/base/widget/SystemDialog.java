/*
 * Alert-style dialog assembled in code by a nested Builder. Setters record an optional bold title,
 * the message, up to two buttons with listeners, and cancelability. create then builds the view
 * tree from those values. Buttons share one row with equal weight, negative on the left. A click
 * only calls that button's listener, so closing the dialog is left to the listener. The window
 * width is four fifths of the screen.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.utils.XUtils;

/**
 * 描述： 系统风格提示框：标题（hint）、内容、取消 / 确定按钮
 */
public class SystemDialog extends Dialog {

    public SystemDialog(Context context) {
        super(context);
        // Removing the title must happen before content is set, which create does afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String hint;
        private String message;
        /**
         * Defaults to true, so back can cancel the dialog unless setCancel(false) is called.
         */
        private boolean cancel = true;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and views from the builder's current fields, so calling it
         * twice gives two independent dialogs.
         */
        public SystemDialog create() {
            final SystemDialog dialog = new SystemDialog(context);
            int p = XUtils.dp2px(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(p, p, p, p / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(XUtils.dp2px(8));
            root.setBackground(bg);
            // Without a hint, the title row is left out entirely rather than shown empty.
            if (hint != null) {
                TextView title = text(hint, 17, Color.BLACK);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(title);
            }
            // The message row is always added, even when setMessage was never called.
            TextView msg = text(message, 15, 0xFF666666);
            msg.setPadding(0, p / 2, 0, p);
            root.addView(msg);
            LinearLayout buttons = new LinearLayout(context);
            // A null text skips that button, so a dialog can have two, one or no buttons. Zero
            // width with weight 1 splits the row evenly; for example, two buttons each take half
            // of it.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, 0xFF999999, negativeListener,
                        DialogInterface.BUTTON_NEGATIVE), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, 0xFFFF5500, positiveListener,
                        DialogInterface.BUTTON_POSITIVE), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen in pixels, so a 1080 px screen gives 864 px; height wraps
            // the content.
            dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(cancel);
            return dialog;
        }

        private TextView text(String s, int size, int color) {
            TextView view = new TextView(context);
            view.setText(s);
            view.setTextSize(size);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * The click passes the dialog and the which constant through to the listener. A null
         * listener makes the button do nothing, and the dialog stays open unless the listener
         * dismisses it.
         */
        private TextView button(final SystemDialog dialog, String s, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView view = text(s, 16, color);
            int p = XUtils.dp2px(10);
            view.setPadding(0, p, 0, p);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return view;
        }
    }
}
