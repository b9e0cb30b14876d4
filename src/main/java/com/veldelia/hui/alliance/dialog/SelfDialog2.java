/*
 * Dialog for withdrawal results, with a no button and a yes button. The type passed in chooses the
 * message text when the view is built. The listeners are read only at click time, so they can be
 * set before or after show. The no button dismisses the dialog before notifying its listener,
 * while yes only notifies and leaves closing to its listener.
 */
package com.veldelia.hui.alliance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldelia.hui.alliance.R;

/**
 * 描述： 提现结果对话框，type "1" 为提现申请已提交
 */
public class SelfDialog2 extends Dialog {

    private final String type;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public SelfDialog2(Context context, String type) {
        super(context);
        this.type = type;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_dialog2);
        // A tap outside the dialog does not close it, so it ends through its buttons or through
        // back, which this setting does not block.
        setCanceledOnTouchOutside(false);
        // Any other type, including null, keeps the message from the layout. The constant-first
        // equals needs no null check.
        if ("1".equals(type)) {
            ((TextView) findViewById(R.id.message)).setText("提现申请已提交，请等待到账");
        }
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
