/*
 * Creates XDialog instances from a layout id; the two methods differ only in the window gravity
 * they pass on, centered or bottom.
 */
package com.bridador.base.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * 描述： 创建 XDialog（居中 / 底部）
 */
public class DialogManager {

    public XDialog dialogFromCenter(Context context, int layoutId) {
        return new XDialog(context, layoutId, Gravity.CENTER);
    }

    public XDialog dialogFromBottom(Context context, int layoutId) {
        return new XDialog(context, layoutId, Gravity.BOTTOM);
    }
}
