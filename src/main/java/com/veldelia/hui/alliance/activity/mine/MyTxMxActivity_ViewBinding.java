/*
 * Binds the list and refresh views of MyTxMxActivity to its fields by looking them up by id in a
 * root view, and clears them again on unbind. The one-argument constructor uses the activity's
 * decor view as root, so it has to run after the content view is set.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.R;

public class MyTxMxActivity_ViewBinding implements Unbinder {
  private MyTxMxActivity target;

  @UiThread
  public MyTxMxActivity_ViewBinding(MyTxMxActivity target) {
    // Delegates with the whole window as search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTxMxActivity_ViewBinding(MyTxMxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTxMxActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected once unbound.
    target.list = null;
    target.smart = null;
  }
}
