// Stand-in for Alibaba auth's KernelContext (com.ali.auth.third.core.context), which no registry serves: only the members this app calls.
package com.ali.auth.third.core.context;

import android.content.Context;

/**
 * Hands out the application context. The real SDK keeps the one given at its initialisation; with
 * no SDK initialisation here, it is the running process's Application.
 */
public class KernelContext {

    private static volatile Context context;

    public static Context getApplicationContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }
}
