/*
 * Binds and later clears the single list view of AppMediaRecordActivity, searching the window's
 * decor view when no root is given.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppMediaRecordActivity_ViewBinding implements Unbinder {
	private AppMediaRecordActivity target;

	@UiThread
	public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AppMediaRecordActivity_ViewBinding(AppMediaRecordActivity target, View source) {
		this.target = target;

		target.mMediaRecord = Utils.findRequiredViewAsType(source, R.id.mMediaRecord, "field 'mMediaRecord'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AppMediaRecordActivity target = this.target;
		// A second unbind throws because target is already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMediaRecord = null;
	}
}
