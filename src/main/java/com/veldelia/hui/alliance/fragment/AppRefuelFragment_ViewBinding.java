/*
 * Looks up AppRefuelFragment's annotated view fields in the given layout and clears them again on
 * unbind.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.X5WebView;

public class AppRefuelFragment_ViewBinding implements Unbinder {
  private AppRefuelFragment target;

  @UiThread
  public AppRefuelFragment_ViewBinding(AppRefuelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.x5webView = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'x5webView'", X5WebView.class);
    target.sLeftBack = Utils.findRequiredViewAsType(source, R.id.sLeftBack, "field 'sLeftBack'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mSwitchCity = Utils.findRequiredViewAsType(source, R.id.mSwitchCity, "field 'mSwitchCity'", FrameLayout.class);
    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelFragment target = this.target;
    // The target is nulled before fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5webView = null;
    target.sLeftBack = null;
    target.toolBar = null;
    target.mSwitchCity = null;
    target.sCity = null;
  }
}
