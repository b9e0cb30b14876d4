/*
 * A radio button that reports every click to an optional listener before the normal click handling
 * runs.
 */
package com.veldelia.hui.alliance.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 描述： 点击时通知监听的 RadioButton
 */
public class CustomRadioButton extends AppCompatRadioButton {

    private OnRadioButtonClickListener listener;

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRadioButtonClickListener(OnRadioButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The listener runs before super.performClick, so it sees the checked state from before
        // this click.
        if (listener != null) {
            listener.onRadioButtonClick();
        }
        return super.performClick();
    }

    public interface OnRadioButtonClickListener {
        void onRadioButtonClick();
    }
}
