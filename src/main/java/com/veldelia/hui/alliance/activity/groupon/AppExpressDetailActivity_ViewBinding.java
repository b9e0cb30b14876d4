/*
 * Finds the X5WebView by id in a source view and stores it in AppExpressDetailActivity's field;
 * unbind clears it.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.X5WebView;

public class AppExpressDetailActivity_ViewBinding implements Unbinder {
    private AppExpressDetailActivity target;

    @UiThread
    public AppExpressDetailActivity_ViewBinding(AppExpressDetailActivity target) {
        // Defaults the source to the window's decor view, covering the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppExpressDetailActivity_ViewBinding(AppExpressDetailActivity target, View source) {
        this.target = target;

        // Fails if no view with that id and type exists.
        target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.mX5WebView, "field 'mX5WebView'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppExpressDetailActivity target = this.target;
        // Throws on a second unbind, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mX5WebView = null;
    }
}
