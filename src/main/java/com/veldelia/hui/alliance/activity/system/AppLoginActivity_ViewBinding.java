/*
 * Binds the login screen's seven views from the layout into the activity's fields, and clears them
 * again on unbind. The constructor must run before the activity touches any of those fields, and
 * unbind can succeed only once.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.sMobile = Utils.findRequiredViewAsType(source, R.id.sMobile, "field 'sMobile'", EditText.class);
    target.sVerify = Utils.findRequiredViewAsType(source, R.id.sVerify, "field 'sVerify'", EditText.class);
    target.sLogin = Utils.findRequiredViewAsType(source, R.id.sLogin, "field 'sLogin'", TextView.class);
    target.mSendVerify = Utils.findRequiredViewAsType(source, R.id.mSendVerify, "field 'mSendVerify'", Button.class);
    target.sFinish = Utils.findRequiredViewAsType(source, R.id.sFinish, "field 'sFinish'", ImageView.class);
    target.sPrivacy = Utils.findRequiredViewAsType(source, R.id.sPrivacy, "field 'sPrivacy'", TextView.class);
    target.sPrivacy1 = Utils.findRequiredViewAsType(source, R.id.sPrivacy1, "field 'sPrivacy1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLoginActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sMobile = null;
    target.sVerify = null;
    target.sLogin = null;
    target.mSendVerify = null;
    target.sFinish = null;
    target.sPrivacy = null;
    target.sPrivacy1 = null;
  }
}
