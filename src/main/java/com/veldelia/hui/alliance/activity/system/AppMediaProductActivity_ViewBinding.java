/*
 * Binds each @BindView field of AppMediaProductActivity to its view by id and clears the fields
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given root. Each lookup names its field in a description string
 * used when reporting a missing view.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;

public class AppMediaProductActivity_ViewBinding implements Unbinder {
	private AppMediaProductActivity target;

	@UiThread
	public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AppMediaProductActivity_ViewBinding(AppMediaProductActivity target, View source) {
		this.target = target;

		target.mMediaLogo = Utils.findRequiredViewAsType(source, R.id.mMediaLogo, "field 'mMediaLogo'", ImageView.class);
		target.mRechargeType = Utils.findRequiredViewAsType(source, R.id.mRechargeType, "field 'mRechargeType'", RecyclerView.class);
		target.mRechargePrice = Utils.findRequiredViewAsType(source, R.id.mRechargePrice, "field 'mRechargePrice'", XGridView.class);
		target.mRecharge = Utils.findRequiredViewAsType(source, R.id.mRecharge, "field 'mRecharge'", TextView.class);
		target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
		target.mUseNotice = Utils.findRequiredViewAsType(source, R.id.mUseNotice, "field 'mUseNotice'", TextView.class);
		target.mBuyNotice = Utils.findRequiredViewAsType(source, R.id.mBuyNotice, "field 'mBuyNotice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AppMediaProductActivity target = this.target;
		// unbind can run only once; a second call throws because target is already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so the binding drops its hold on the activity.
		this.target = null;

		target.mMediaLogo = null;
		target.mRechargeType = null;
		target.mRechargePrice = null;
		target.mRecharge = null;
		target.mPhone = null;
		target.mUseNotice = null;
		target.mBuyNotice = null;
	}
}
