/*
 * Main-thread Handler helpers: a fixed 2-second delayed post, a Handler that forwards each message
 * to a HandlerBack, and a teardown call that drops everything pending.
 */
package com.bridador.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 描述： 主线程 Handler 工具
 */
public class HandlerUtils {

    private static final long DELAY = 2000;

    public static void postDelayed(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, DELAY);
    }

    public static Handler handleMessage(final HandlerBack back) {
        return new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                back.handleMessage(msg);
                // Returning true marks the message as handled, so the Handler's own handleMessage
                // is not called.
                return true;
            }
        });
    }

    public static void handleDestroy(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface HandlerBack {
        void handleMessage(Message msg);
    }
}
