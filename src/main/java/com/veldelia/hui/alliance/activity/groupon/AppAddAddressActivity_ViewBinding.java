/*
 * Looks up each of the form's five views by id in a source view and stores them in the matching
 * fields of AppAddAddressActivity; unbind later clears those fields.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppAddAddressActivity_ViewBinding implements Unbinder {
    private AppAddAddressActivity target;

    @UiThread
    public AppAddAddressActivity_ViewBinding(AppAddAddressActivity target) {
        // Uses the window's decor view as the source, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppAddAddressActivity_ViewBinding(AppAddAddressActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated type; the string names the field in any
        // failure message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
        target.mTel = Utils.findRequiredViewAsType(source, R.id.mTel, "field 'mTel'", EditText.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", EditText.class);
        target.mSaveAddress = Utils.findRequiredViewAsType(source, R.id.mSaveAddress, "field 'mSaveAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAddAddressActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mTel = null;
        target.mCity = null;
        target.mAddress = null;
        target.mSaveAddress = null;
    }
}
