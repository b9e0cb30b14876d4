/*
 * Connects AppMainFragment's toolbar, tab bar, pager and search bar fields to the views of its
 * layout, and clears them again. The constructor looks each view up by id and casts it to the
 * field's type. A missing view stops the constructor with an error.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppMainFragment_ViewBinding implements Unbinder {
  private AppMainFragment target;

  @UiThread
  public AppMainFragment_ViewBinding(AppMainFragment target, View source) {
    this.target = target;

    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.sTabLayout = Utils.findRequiredViewAsType(source, R.id.sTabLayout, "field 'sTabLayout'", TabLayout.class);
    target.sMainPager = Utils.findRequiredViewAsType(source, R.id.sMainPager, "field 'sMainPager'", ViewPager.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainFragment target = this.target;
    // A second unbind throws, because the first call cleared target. After unbind the fragment's
    // fields are null, so no view may be reached through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sToolbar = null;
    target.sTabLayout = null;
    target.sMainPager = null;
    target.mSearch = null;
  }
}
