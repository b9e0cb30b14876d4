/*
 * Strips each tab's padding and gives it equal left and right margins, given in dp, on the app's
 * TabLayout.
 */
package com.veldelia.hui.alliance.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.veldelia.hui.alliance.view.TabLy.TabLayout;

/**
 * 描述： 工具类
 */
public class MyUtils {

    /**
     * 标签左右留出 margin(dp) 的间距，使指示线与文字同宽
     */
    public static void setTabMargin(final TabLayout tabLayout, final int margin) {
        // The work is posted to the view's queue so it runs later, not during the call; the first
        // child of the TabLayout is taken to be the LinearLayout holding one view per tab.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // Converts dp to px: a margin of 8 at density 3.0 gives 24 px per side, and the
                // int cast truncates, so 5 at 1.5 gives 7.
                int px = (int) (margin * tabLayout.getResources().getDisplayMetrics().density);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = px;
                    params.rightMargin = px;
                    tabView.setLayoutParams(params);
                }
            }
        });
    }
}
