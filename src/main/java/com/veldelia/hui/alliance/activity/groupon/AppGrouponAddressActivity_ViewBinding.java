/*
 * ButterKnife-style binding that assigns the activity's fifteen @BindView fields from its view
 * tree and clears them again in unbind().
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;

public class AppGrouponAddressActivity_ViewBinding implements Unbinder {
  private AppGrouponAddressActivity target;

  @UiThread
  public AppGrouponAddressActivity_ViewBinding(AppGrouponAddressActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGrouponAddressActivity_ViewBinding(AppGrouponAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mConsignee = Utils.findRequiredViewAsType(source, R.id.mConsignee, "field 'mConsignee'", TextView.class);
    target.mConsigneeTel = Utils.findRequiredViewAsType(source, R.id.mConsigneeTel, "field 'mConsigneeTel'", TextView.class);
    target.mConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.mConsigneeAddress, "field 'mConsigneeAddress'", TextView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.mDefaultAddress, "field 'mDefaultAddress'", LinearLayout.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.mAddAddress, "field 'mAddAddress'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", XImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.sAliPay = Utils.findRequiredViewAsType(source, R.id.sAliPay, "field 'sAliPay'", CheckBox.class);
    target.sAli = Utils.findRequiredViewAsType(source, R.id.sAli, "field 'sAli'", LinearLayout.class);
    target.sWxPay = Utils.findRequiredViewAsType(source, R.id.sWxPay, "field 'sWxPay'", CheckBox.class);
    target.sWx = Utils.findRequiredViewAsType(source, R.id.sWx, "field 'sWx'", LinearLayout.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.mPayPrice, "field 'mPayPrice'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGrouponAddressActivity target = this.target;
    // A second unbind() throws. Clearing target first makes any later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mConsignee = null;
    target.mConsigneeTel = null;
    target.mConsigneeAddress = null;
    target.mDefaultAddress = null;
    target.mAddAddress = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mPrice = null;
    target.sAliPay = null;
    target.sAli = null;
    target.sWxPay = null;
    target.sWx = null;
    target.mPayPrice = null;
    target.mPay = null;
    target.mTotalPrice = null;
  }
}
