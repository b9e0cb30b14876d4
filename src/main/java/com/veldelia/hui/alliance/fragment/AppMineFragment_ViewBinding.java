/*
 * Connects an AppMineFragment to its inflated layout and later disconnects it. The constructor
 * looks up each required view in source by id and stores it in the matching fragment field. It
 * also wires the two withdraw views so that a click on either calls the fragment's onViewClicked
 * with the clicked view. unbind must come after the constructor and only once: it nulls every
 * field the constructor set and removes the two click listeners.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AppMineFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view, since the fragment has no field
   * for it.
   */
  private View sWithdraw1View;

  private View sWithdraw2View;

  @UiThread
  public AppMineFragment_ViewBinding(final AppMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when an id is missing from source, so every
    // field below is set once the constructor returns. The string names the field in that failure
    // message.
    target.sLoginLayout = Utils.findRequiredView(source, R.id.sLoginLayout, "field 'sLoginLayout'");
    target.sMineInfoLayout = Utils.findRequiredView(source, R.id.sMineInfoLayout, "field 'sMineInfoLayout'");
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The field gradeName is filled from the view with id yse, so renaming either side means
    // changing this line.
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.yse, "field 'gradeName'", TextView.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.sAccount1 = Utils.findRequiredViewAsType(source, R.id.sAccount1, "field 'sAccount1'", TextView.class);
    target.sAccount2 = Utils.findRequiredViewAsType(source, R.id.sAccount2, "field 'sAccount2'", TextView.class);
    target.sAccount3 = Utils.findRequiredViewAsType(source, R.id.sAccount3, "field 'sAccount3'", TextView.class);
    target.sAccount4 = Utils.findRequiredViewAsType(source, R.id.sAccount4, "field 'sAccount4'", TextView.class);
    target.sAccount5 = Utils.findRequiredViewAsType(source, R.id.sAccount5, "field 'sAccount5'", TextView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.mNoticeHint = Utils.findRequiredViewAsType(source, R.id.mNoticeHint, "field 'mNoticeHint'", ImageView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", RelativeLayout.class);
    target.mServices = Utils.findRequiredViewAsType(source, R.id.mServices, "field 'mServices'", XGridView.class);
    target.mDredge = Utils.findRequiredViewAsType(source, R.id.mDredge, "field 'mDredge'", ImageView.class);
    target.mValidity = Utils.findRequiredViewAsType(source, R.id.mValidity, "field 'mValidity'", TextView.class);
    target.mMakeGroup = Utils.findRequiredViewAsType(source, R.id.mMakeGroup, "field 'mMakeGroup'", XGridView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", XGridView.class);
    // Both withdraw views route to the same onViewClicked, so the fragment must tell them apart by
    // the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.sWithdraw1, "method 'onViewClicked'");
    sWithdraw1View = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so rapid taps on
    // either view give one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sWithdraw2, "method 'onViewClicked'");
    sWithdraw2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMineFragment target = this.target;
    // A second call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sLoginLayout = null;
    target.sMineInfoLayout = null;
    target.phone = null;
    target.gradeName = null;
    target.sAvatar = null;
    target.mToolbar = null;
    target.sAccount1 = null;
    target.sAccount2 = null;
    target.sAccount3 = null;
    target.sAccount4 = null;
    target.sAccount5 = null;
    target.sRefreshLayout = null;
    target.mNoticeHint = null;
    target.mNotice = null;
    target.mServices = null;
    target.mDredge = null;
    target.mValidity = null;
    target.mMakeGroup = null;
    target.mOrder = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable after unbind.
    sWithdraw1View.setOnClickListener(null);
    sWithdraw1View = null;
    sWithdraw2View.setOnClickListener(null);
    sWithdraw2View = null;
  }
}
