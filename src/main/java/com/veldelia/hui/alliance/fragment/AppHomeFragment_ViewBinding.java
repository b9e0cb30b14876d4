/*
 * Connects AppHomeFragment's tab bar, pager, notice views and title row to its layout, and routes
 * clicks on the lineLaySearch view to onViewClicked. The constructor looks each view up by id and
 * casts it where a field type is needed. unbind nulls the fields, removes the click listener and
 * may run only once.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.TabLy.TabLayout;

public class AppHomeFragment_ViewBinding implements Unbinder {
  private AppHomeFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewLineLaySearch;

  @UiThread
  public AppHomeFragment_ViewBinding(final AppHomeFragment target, View source) {
    this.target = target;

    View view;
    target.cateTab = Utils.findRequiredViewAsType(source, R.id.cateTab, "field 'cateTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.vb_view, "field 'notice_view'", ViewFlipper.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RelativeLayout.class);
    target.lineLayTitle = Utils.findRequiredViewAsType(source, R.id.lineLayTitle, "field 'lineLayTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lineLaySearch, "method 'onViewClicked'");
    viewLineLaySearch = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHomeFragment target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateTab = null;
    target.vp = null;
    target.notice_view = null;
    target.not = null;
    target.lineLayTitle = null;

    // Removing the listener drops the anonymous listener's reference to the fragment along with
    // the view.
    viewLineLaySearch.setOnClickListener(null);
    viewLineLaySearch = null;
  }
}
