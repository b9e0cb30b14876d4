/*
 * Turns a payment-success broadcast into a reaction on the context the receiver was delivered to.
 * The action string is first mapped to a small code, and the code then picks the reaction. The
 * reaction is a confirmation dialog, finishing the activity, or calling checkPayStatus on the
 * group-buy address screen. WXPayEntryActivity sends several of these action strings after a
 * successful WeChat payment, choosing one by the order's extData.
 */
package com.veldelia.hui.alliance.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bridador.base.widget.SystemDialog;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponAddressActivity;

public class WxPayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int payType = -1;
        // A null action makes this String switch throw NullPointerException; an unknown action
        // leaves payType at -1, so neither case below runs.
        switch (action) {
            case "com.veldelia.android.WX_PAY_MEDIA":
                payType = 0;
                break;
            case "com.veldelia.android.WX_PAY_RECEIVER":
                payType = 1;
                break;
            case "com.veldelia.android.WX_PAYMENT_RECEIVER":
                payType = 2;
                break;
            case "com.veldelia.android.WX_PAY_SCENIC":
                payType = 3;
                break;
            case "com.veldelia.android.WX_PAY_GROUP":
                payType = 4;
                break;
        }
        // The first three actions share one dialog; the last two act on the context itself.
        switch (payType) {
            case 0:
            case 1:
            case 2:
                // The dialog's only button dismisses it, and nothing else changes state.
                new SystemDialog.Builder(context).setMessage("恭喜您, 充值成功!")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            // The cast needs the receiver to be registered on an Activity context; any other
            // context type makes it throw ClassCastException.
            case 3:
                ((Activity) context).finish();
                break;
            // The receiver must be registered by an AppGrouponAddressActivity for this cast to
            // succeed.
            case 4:
                ((AppGrouponAddressActivity) context).checkPayStatus();
                break;
        }
    }
}
