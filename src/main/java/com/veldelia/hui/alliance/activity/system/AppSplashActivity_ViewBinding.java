/*
 * Binds the splash activity's ad container field to its layout view and clears it on unbind, with
 * no click listeners to manage.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppSplashActivity_ViewBinding implements Unbinder {
    private AppSplashActivity target;

    @UiThread
    public AppSplashActivity_ViewBinding(AppSplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSplashActivity_ViewBinding(AppSplashActivity target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view found there is not a FrameLayout.
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.mSplashContainer, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSplashActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
    }
}
