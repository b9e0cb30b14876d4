/*
 * Holder for a Builder that extends SystemDialog.Builder with an Activity constructor, so it
 * builds exactly the same dialog.
 */
package com.bridador.base.widget;

import android.app.Activity;

/**
 * 描述： 带按钮的提示框（剪贴板搜索提示），与 SystemDialog 同样的构建方式
 */
public class SystemImageDialog {

    public static class Builder extends SystemDialog.Builder {

        public Builder(Activity activity) {
            super(activity);
        }
    }
}
