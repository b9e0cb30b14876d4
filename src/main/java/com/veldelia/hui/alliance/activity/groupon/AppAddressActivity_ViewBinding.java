/*
 * Looks up the list view and the add button by id in a source view and stores them in
 * AppAddressActivity's fields; unbind clears them.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppAddressActivity_ViewBinding implements Unbinder {
    private AppAddressActivity target;

    @UiThread
    public AppAddressActivity_ViewBinding(AppAddressActivity target) {
        // Searches the whole activity layout through the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppAddressActivity_ViewBinding(AppAddressActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.mAddAddress, "field 'mAddAddress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAddressActivity target = this.target;
        // Unbinding twice throws, because the first call nulled target; fields are cleared only
        // after that check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mAddAddress = null;
    }
}
