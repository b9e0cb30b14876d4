/*
 * Groups small callback interfaces; BaseActivity uses OnRightButtonClickListener to forward taps
 * on the title bar's right text.
 */
package com.bridador.base.interfaces;

import android.view.View;

/**
 * 描述： 公用点击回调接口
 */
public interface Api {

    interface OnAppItemClickListener {
        void onAppItemClick(int position);
    }

    interface OnAppItemWithTypeClickListener {
        void onAppItemClick(int position, String type);
    }

    interface OnRightButtonClickListener {
        void onRightButtonClick(View v);
    }
}
