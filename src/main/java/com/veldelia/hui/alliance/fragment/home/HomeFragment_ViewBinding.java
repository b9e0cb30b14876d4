/*
 * Binds HomeFragment's eight view fields to views in the given root by id, and sets them back to
 * null on unbind. Each lookup is required, so a missing id or a wrong type fails in the
 * constructor with the field name in the message.
 */
package com.veldelia.hui.alliance.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.sGridView = Utils.findRequiredViewAsType(source, R.id.sGridView, "field 'sGridView'", XGridView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", XGridView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefresh'", SmartRefreshLayout.class);
    target.mHui = Utils.findRequiredViewAsType(source, R.id.mHui, "field 'mHui'", ImageView.class);
    target.mHomeType = Utils.findRequiredViewAsType(source, R.id.mHomeType, "field 'mHomeType'", XGridView.class);
    target.mHomeCate = Utils.findRequiredViewAsType(source, R.id.mHomeCate, "field 'mHomeCate'", XGridView.class);
    target.mPics = Utils.findRequiredViewAsType(source, R.id.mPics, "field 'mPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views once the fragment's view is gone.
    target.mBanner = null;
    target.sGridView = null;
    target.sList = null;
    target.sRefresh = null;
    target.mHui = null;
    target.mHomeType = null;
    target.mHomeCate = null;
    target.mPics = null;
  }
}
