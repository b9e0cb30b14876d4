/*
 * Binds the fragment's two @BindView fields to views found by id in its layout, and clears them
 * again on unbind. findRequiredViewAsType fails with a message naming the field if a view is
 * missing or has the wrong type.
 */
package com.veldelia.hui.alliance.activity.groupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppGrouponOrderFragment_ViewBinding implements Unbinder {
    private AppGrouponOrderFragment target;

    @UiThread
    public AppGrouponOrderFragment_ViewBinding(AppGrouponOrderFragment target, View source) {
        this.target = target;

        target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mOrderRecycler, "field 'mOrderRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppGrouponOrderFragment target = this.target;
        // A second unbind throws, since target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderRecycler = null;
        target.mRefresh = null;
    }
}
