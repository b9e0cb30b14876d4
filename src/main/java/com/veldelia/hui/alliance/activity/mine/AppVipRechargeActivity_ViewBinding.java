/*
 * Butter Knife binding for AppVipRechargeActivity. The constructor looks up six views by id and
 * stores them in the activity's fields, and unbind() clears those fields again.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppVipRechargeActivity_ViewBinding implements Unbinder {
    private AppVipRechargeActivity target;

    @UiThread
    public AppVipRechargeActivity_ViewBinding(AppVipRechargeActivity target) {
        // When no view is given, the lookups search the window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppVipRechargeActivity_ViewBinding(AppVipRechargeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another view class, so the
        // layout must keep these ids and types.
        target.sWxPay = Utils.findRequiredViewAsType(source, R.id.sWxPay, "field 'sWxPay'", CheckBox.class);
        target.sWx = Utils.findRequiredViewAsType(source, R.id.sWx, "field 'sWx'", LinearLayout.class);
        target.sAliPay = Utils.findRequiredViewAsType(source, R.id.sAliPay, "field 'sAliPay'", CheckBox.class);
        target.sAli = Utils.findRequiredViewAsType(source, R.id.sAli, "field 'sAli'", LinearLayout.class);
        target.sPay = Utils.findRequiredViewAsType(source, R.id.sPay, "field 'sPay'", TextView.class);
        target.sMoney = Utils.findRequiredViewAsType(source, R.id.sMoney, "field 'sMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppVipRechargeActivity target = this.target;
        // A second unbind() fails instead of passing silently, and target is cleared before the
        // fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sWxPay = null;
        target.sWx = null;
        target.sAliPay = null;
        target.sAli = null;
        target.sPay = null;
        target.sMoney = null;
    }
}
