/*
 * Countdown that keeps a button disabled and shows the remaining seconds on each tick, then
 * re-enables it with a retry label when time runs out.
 */
package com.bridador.base.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 描述： 验证码倒计时，倒计时期间按钮不可点
 */
public class TimeCount extends CountDownTimer {

    private final Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59800 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
