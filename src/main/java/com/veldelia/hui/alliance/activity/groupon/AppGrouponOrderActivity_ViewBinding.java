/*
 * ButterKnife binding for the groupon order screen: it looks up the TabLayout and ViewPager by id,
 * stores them in the activity's fields, and nulls them on unbind.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppGrouponOrderActivity_ViewBinding implements Unbinder {
  private AppGrouponOrderActivity target;

  @UiThread
  public AppGrouponOrderActivity_ViewBinding(AppGrouponOrderActivity target) {
    // Binding against the decor view requires setContentView to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGrouponOrderActivity_ViewBinding(AppGrouponOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGrouponOrderActivity target = this.target;
    // Calling unbind twice is treated as an error. Dropping the target reference first lets the
    // activity be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
