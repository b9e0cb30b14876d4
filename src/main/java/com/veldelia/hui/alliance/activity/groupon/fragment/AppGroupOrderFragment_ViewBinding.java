/*
 * Looks up the two views the fragment's @BindView fields name in the inflated layout and assigns
 * them, failing if either is missing or of the wrong type. unbind sets them to null again and can
 * run only once.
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

public class AppGroupOrderFragment_ViewBinding implements Unbinder {
  private AppGroupOrderFragment target;

  @UiThread
  public AppGroupOrderFragment_ViewBinding(AppGroupOrderFragment target, View source) {
    this.target = target;

    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mOrderRecycler, "field 'mOrderRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupOrderFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecycler = null;
    target.mRefresh = null;
  }
}
