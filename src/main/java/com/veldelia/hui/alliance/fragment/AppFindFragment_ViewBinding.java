/*
 * Connects AppFindFragment's list and toolbar fields to the views of its inflated layout and
 * disconnects them again. The constructor looks each view up by id and casts it, and fails if a
 * view is missing. unbind nulls the fields and may run only once.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppFindFragment_ViewBinding implements Unbinder {
  private AppFindFragment target;

  @UiThread
  public AppFindFragment_ViewBinding(AppFindFragment target, View source) {
    this.target = target;

    target.sFindList = Utils.findRequiredViewAsType(source, R.id.sFindList, "field 'sFindList'", ListView.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFindFragment target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sFindList = null;
    target.sToolbar = null;
  }
}
