/*
 * Connects AppGroupFragment's toolbar, RecyclerView and refresh layout fields to the views of its
 * layout, and clears them again in unbind. The constructor looks each view up by id and casts it
 * to the field's type. A missing view makes the constructor fail.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppGroupFragment_ViewBinding implements Unbinder {
  private AppGroupFragment target;

  @UiThread
  public AppGroupFragment_ViewBinding(AppGroupFragment target, View source) {
    this.target = target;

    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupFragment target = this.target;
    // unbind works only once; the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sToolbar = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
