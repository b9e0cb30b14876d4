/*
 * Reads the first clipboard item as text and hands it to the callback on the calling thread. The
 * callback gets an empty string when there is no clip, the clip has no items, or its first item
 * carries no text.
 */
package com.veldelia.hui.alliance.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 描述： 读取剪贴板文字
 */
public class ClipUtils {

    public static void getClipData(Activity activity, GetClipCallback callback) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        String content = "";
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            content = clip.getItemAt(0).getText().toString();
        }
        callback.execute(content);
    }

    public interface GetClipCallback {
        void execute(String content);
    }
}
