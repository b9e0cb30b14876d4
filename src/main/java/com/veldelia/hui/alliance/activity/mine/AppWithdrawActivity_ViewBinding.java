/*
 * Butter Knife binding for AppWithdrawActivity. The constructor looks up ten views by id and
 * stores them in the activity's fields, and unbind() clears them. Several ids differ from their
 * field names, for example tx_money is stored in txMoney and my_balace in myBalace. Renaming a
 * field or an id therefore means changing the matching line here.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hui.alliance.R;

public class AppWithdrawActivity_ViewBinding implements Unbinder {
    private AppWithdrawActivity target;

    @UiThread
    public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target) {
        // When no view is given, the lookups search the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppWithdrawActivity_ViewBinding(AppWithdrawActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing from the layout or has a different view
        // class.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.riht = Utils.findRequiredViewAsType(source, R.id.riht, "field 'riht'", TextView.class);
        target.ctop = Utils.findRequiredViewAsType(source, R.id.ctop, "field 'ctop'", LinearLayout.class);
        target.change2 = Utils.findRequiredViewAsType(source, R.id.change2, "field 'change2'", LinearLayout.class);
        // The field name and the id differ here; the quoted text names the field so that error
        // messages point to the right member.
        target.txMoney = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'txMoney'", EditText.class);
        target.myBalace = Utils.findRequiredViewAsType(source, R.id.my_balace, "field 'myBalace'", TextView.class);
        target.allTx = Utils.findRequiredViewAsType(source, R.id.all_tx, "field 'allTx'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
        target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppWithdrawActivity target = this.target;
        // Calling unbind() twice fails; clearing target first makes any later call fail as well.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.name = null;
        target.riht = null;
        target.ctop = null;
        target.change2 = null;
        target.txMoney = null;
        target.myBalace = null;
        target.allTx = null;
        target.btnSure = null;
        target.sHint = null;
    }
}
