/*
 * Binds the order detail activity's ten view fields to views found by id, and releases them again.
 * Construction looks up each id under the given root view, or under the window's decor view, and
 * stores the cast view in the matching field. unbind must then be called once: it clears the
 * stored target and nulls every field.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;

public class AppGrouponOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which marks the binding as cleared.
   */
  private AppGrouponOrderDetailActivity target;

  @UiThread
  public AppGrouponOrderDetailActivity_ViewBinding(AppGrouponOrderDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGrouponOrderDetailActivity_ViewBinding(AppGrouponOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is absent or the view has
    // another type. The layout and these fields must therefore stay in step.
    target.mConsignee = Utils.findRequiredViewAsType(source, R.id.mConsignee, "field 'mConsignee'", TextView.class);
    target.mConsigneeTel = Utils.findRequiredViewAsType(source, R.id.mConsigneeTel, "field 'mConsigneeTel'", TextView.class);
    target.mConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.mConsigneeAddress, "field 'mConsigneeAddress'", TextView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.mDefaultAddress, "field 'mDefaultAddress'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", XImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mOrderSn = Utils.findRequiredViewAsType(source, R.id.mOrderSn, "field 'mOrderSn'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.mPayDate = Utils.findRequiredViewAsType(source, R.id.mPayDate, "field 'mPayDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGrouponOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.mConsignee = null;
    target.mConsigneeTel = null;
    target.mConsigneeAddress = null;
    target.mDefaultAddress = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mOrderSn = null;
    target.mPayType = null;
    target.mPayDate = null;
  }
}
