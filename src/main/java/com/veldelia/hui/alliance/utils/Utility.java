/*
 * Two small helpers for checking input and opening the dialer, each acting on the context it is
 * given.
 */
package com.veldelia.hui.alliance.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 描述： 输入检查、拨打电话
 */
public class Utility {

    /**
     * 输入框有内容返回 true，否则提示 hint
     */
    public static boolean hasContent(EditText editText, String hint) {
        // Whitespace-only input counts as empty, so "  " shows the hint toast and returns false.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast.makeText(editText.getContext(), hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 拨打电话
     */
    public static void makePhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // phone string is appended as it is.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
