/*
 * Connects each @BindView field of AppNewPaymentActivity to its view and releases them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up every id under the given source and casts the view to the field's type, failing when a
 * required view is missing or has another type. unbind() nulls all twelve fields and the stored
 * target, so calling it a second time throws.
 */
package com.veldelia.hui.alliance.activity.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppNewPaymentActivity_ViewBinding implements Unbinder {
    private AppNewPaymentActivity target;

    @UiThread
    public AppNewPaymentActivity_ViewBinding(AppNewPaymentActivity target) {
        // Looking up from the decor view covers the whole window content, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppNewPaymentActivity_ViewBinding(AppNewPaymentActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.mBindBack = Utils.findRequiredViewAsType(source, R.id.mBindBack, "field 'mBindBack'", FrameLayout.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", EditText.class);
        target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.mCheckNum, "field 'mCheckNum'", TextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
        target.mPaymentBack = Utils.findRequiredViewAsType(source, R.id.mPaymentBack, "field 'mPaymentBack'", FrameLayout.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.mBarTitle, "field 'mBarTitle'", TextView.class);
        target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
        target.mNextBack = Utils.findRequiredViewAsType(source, R.id.mNextBack, "field 'mNextBack'", CardView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", EditText.class);
        target.mPaymentRecord = Utils.findRequiredViewAsType(source, R.id.mPaymentRecord, "field 'mPaymentRecord'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppNewPaymentActivity target = this.target;
        // The target is cleared before the fields, so this check catches any repeated unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBindBack = null;
        target.mUnit = null;
        target.mNum = null;
        target.mCheckNum = null;
        target.mHint = null;
        target.mNext = null;
        target.mPaymentBack = null;
        target.mBarTitle = null;
        target.mTool = null;
        target.mNextBack = null;
        target.mMoney = null;
        target.mPaymentRecord = null;
    }
}
