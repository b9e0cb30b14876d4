/*
 * A dialog with no title whose content is the given layout, on a transparent window so the
 * layout's own background shows. Gravity places the dialog, and bottom dialogs are also stretched
 * to full width. The helpers find, fill and wire child views by id.
 */
package com.bridador.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 描述： 以布局文件为内容的对话框，居中或自底部弹出
 */
public class XDialog extends Dialog {

    public XDialog(Context context, int layoutId, int gravity) {
        super(context);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            // Only bottom dialogs are widened to full width; centered ones keep the default window
            // width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
