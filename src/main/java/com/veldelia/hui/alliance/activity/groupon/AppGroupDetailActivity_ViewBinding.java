/*
 * Connects the view fields of AppGroupDetailActivity to their views by id, and unbind clears them
 * again. Each lookup uses findRequiredViewAsType, which fails with an error naming the field when
 * the view is missing or has another type. Only the fields marked BindView are touched;
 * mOrderRecycler and the dialogs are set up by the activity itself.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.view.X5WebView;

public class AppGroupDetailActivity_ViewBinding implements Unbinder {
  private AppGroupDetailActivity target;

  @UiThread
  public AppGroupDetailActivity_ViewBinding(AppGroupDetailActivity target) {
    // Searches the window's decor view, so it only finds the views after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppGroupDetailActivity_ViewBinding(AppGroupDetailActivity target, View source) {
    this.target = target;

    target.mTool = Utils.findRequiredViewAsType(source, R.id.mTool, "field 'mTool'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.mOldPrice, "field 'mOldPrice'", TextView.class);
    target.mGroupPrice = Utils.findRequiredViewAsType(source, R.id.mGroupPrice, "field 'mGroupPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.mExplain, "field 'mExplain'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.mIntroduce, "field 'mIntroduce'", X5WebView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.mBuy, "field 'mBuy'", TextView.class);
    target.mGroupBuy = Utils.findRequiredViewAsType(source, R.id.mGroupBuy, "field 'mGroupBuy'", TextView.class);
    target.mGroupRecycler = Utils.findRequiredViewAsType(source, R.id.mGroupRecycler, "field 'mGroupRecycler'", RecyclerView.class);
    target.mLookMore = Utils.findRequiredViewAsType(source, R.id.mLookMore, "field 'mLookMore'", LinearLayout.class);
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.mGroupLayout, "field 'mGroupLayout'", LinearLayout.class);
    target.mRightShare = Utils.findRequiredViewAsType(source, R.id.mRightShare, "field 'mRightShare'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGroupDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the bindings
    // end.
    target.mTool = null;
    target.mScrollView = null;
    target.mBanner = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.mGroupPrice = null;
    target.mTitle = null;
    target.mExplain = null;
    target.mIntroduce = null;
    target.mBuy = null;
    target.mGroupBuy = null;
    target.mGroupRecycler = null;
    target.mLookMore = null;
    target.mGroupLayout = null;
    target.mRightShare = null;
  }
}
