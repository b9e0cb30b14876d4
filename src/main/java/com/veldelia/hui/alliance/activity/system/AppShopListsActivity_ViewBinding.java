/*
 * Wires an activity's views to its fields and click handler in the Butter Knife generated-binding
 * form. The constructor looks up each view by id under a root view, casts it into the activity's
 * fields, and routes clicks on the three radio buttons to the activity's single onViewClicked
 * handler. unbind later undoes both, using the binding's own references to the clickable views so
 * their listeners can be removed after the activity's fields are cleared.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind, which treats a null target as a sign of a second call.
 */
public class AppShopListsActivity_ViewBinding implements Unbinder {
    private AppShopListsActivity target;

    /**
     * Kept apart from the target's fields so unbind can still reach these views after those fields
     * are nulled.
     */
    private View viewBtnZH;
    private View viewBtnPrice;
    private View viewBtnXL;

    @UiThread
    public AppShopListsActivity_ViewBinding(AppShopListsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppShopListsActivity_ViewBinding(final AppShopListsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, when no view with the id exists under
        // source.
        view = Utils.findRequiredView(source, R.id.btnZH, "field 'btnZH' and method 'onViewClicked'");
        target.btnZH = Utils.castView(view, R.id.btnZH, "field 'btnZH'", RadioButton.class);
        viewBtnZH = view;
        // All three buttons share onViewClicked, so that method must tell them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
        target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", RadioButton.class);
        viewBtnPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnXL, "field 'btnXL' and method 'onViewClicked'");
        target.btnXL = Utils.castView(view, R.id.btnXL, "field 'btnXL'", RadioButton.class);
        viewBtnXL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
        target.mProductList = Utils.findRequiredViewAsType(source, R.id.mProductList, "field 'mProductList'", RecyclerView.class);
        // The field name differs from the id it is bound to, so renaming either one means editing
        // this line.
        target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'sRefreshLayout'", SmartRefreshLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppShopListsActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnZH = null;
        target.btnPrice = null;
        target.btnXL = null;
        target.ivState = null;
        target.mProductList = null;
        target.sRefreshLayout = null;
        target.radioGroup = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        viewBtnZH.setOnClickListener(null);
        viewBtnZH = null;
        viewBtnPrice.setOnClickListener(null);
        viewBtnPrice = null;
        viewBtnXL.setOnClickListener(null);
        viewBtnXL = null;
    }
}
