/*
 * Binds the main screen's radio group and tab buttons into the activity's fields, and attaches the
 * sFind click handler. unbind clears both the fields and that listener. The constructor must run
 * before the activity uses the fields, and unbind can succeed only once.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.CustomRadioButton;

public class AppMainActivity_ViewBinding implements Unbinder {
  private AppMainActivity target;

  private View sFindView;

  @UiThread
  public AppMainActivity_ViewBinding(AppMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMainActivity_ViewBinding(final AppMainActivity target, View source) {
    this.target = target;

    View view;
    target.sGroup = Utils.findRequiredViewAsType(source, R.id.sGroup, "field 'sGroup'", RadioGroup.class);
    target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", CustomRadioButton.class);
    target.sHome = Utils.findRequiredViewAsType(source, R.id.sHome, "field 'sHome'", RadioButton.class);
    // sFind is found as a plain view so the same instance can be both cast into the field and kept
    // in sFindView for unbinding.
    view = Utils.findRequiredView(source, R.id.sFind, "field 'sFind' and method 'onViewClicked'");
    target.sFind = Utils.castView(view, R.id.sFind, "field 'sFind'", RadioButton.class);
    sFindView = view;
    // The debouncing listener forwards clicks on sFind to onViewClicked.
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
    AppMainActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sGroup = null;
    target.sVIP = null;
    target.sHome = null;
    target.sFind = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    sFindView.setOnClickListener(null);
    sFindView = null;
  }
}
