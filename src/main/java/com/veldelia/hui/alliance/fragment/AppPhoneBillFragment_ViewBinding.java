/*
 * Connects the six annotated fields of AppPhoneBillFragment to views found by id in source, and
 * clears them again. Construction and unbind must alternate once each: unbind throws if target is
 * already null, then nulls every field the constructor set. Only fields are bound, and the
 * fragment sets its own click listeners, so there are none to remove.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;

public class AppPhoneBillFragment_ViewBinding implements Unbinder {
  private AppPhoneBillFragment target;

  @UiThread
  public AppPhoneBillFragment_ViewBinding(AppPhoneBillFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
    target.sTel = Utils.findRequiredViewAsType(source, R.id.sTel, "field 'sTel'", TextView.class);
    target.sTelType = Utils.findRequiredViewAsType(source, R.id.sTelType, "field 'sTelType'", XGridView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.mOrder, "field 'mOrder'", TextView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPhoneBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTel = null;
    target.sTelType = null;
    target.mHint = null;
    target.mOrder = null;
    target.mTool = null;
    target.mPay = null;
  }
}
