/*
 * Binds the views in AppMainRecommendFragment's layout to its fields, and clears them again. The
 * constructor looks up each id in the given root view and assigns the view to the matching field
 * on the target, and unbind sets every one back to null. The constructor must run after the layout
 * is inflated, and unbind may be called at most once.
 */
package com.veldelia.hui.alliance.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.R;

public class AppMainRecommendFragment_ViewBinding implements Unbinder {
  private AppMainRecommendFragment target;

  @UiThread
  public AppMainRecommendFragment_ViewBinding(AppMainRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.mImage3, "field 'mImage3'", ImageView.class);
    target.mImage4 = Utils.findRequiredViewAsType(source, R.id.mImage4, "field 'mImage4'", ImageView.class);
    target.mImage5 = Utils.findRequiredViewAsType(source, R.id.mImage5, "field 'mImage5'", ImageView.class);
    target.mImage6 = Utils.findRequiredViewAsType(source, R.id.mImage6, "field 'mImage6'", ImageView.class);
    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XGridView.class);
    target.sRecommend = Utils.findRequiredViewAsType(source, R.id.sRecommend, "field 'sRecommend'", XGridView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainRecommendFragment target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views while the fragment object itself lives on.
    target.mBanner = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mImage6 = null;
    target.sCateList = null;
    target.sRecommend = null;
    target.sRefresh = null;
  }
}
