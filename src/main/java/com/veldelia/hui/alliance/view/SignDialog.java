/*
 * Builds a title-less dialog that shows the sign-in streak and one cell for each day's reward. The
 * Builder collects the streak length and the reward list. create() inflates the layout, sets the
 * title text and adds one equal-width cell per reward to the days row, drawing cells whose index
 * is below the streak as signed. A touch outside the dialog closes it.
 */
package com.veldelia.hui.alliance.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldelia.hui.alliance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 签到弹窗，显示每天的奖励，已签到的天数高亮
 */
public class SignDialog extends Dialog {

    private SignDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private int day;
        private List<String> scores = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 已连续签到天数
         */
        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        /**
         * 每天的奖励
         */
        public Builder setScores(List<String> scores) {
            this.scores = scores;
            return this;
        }

        public SignDialog create() {
            SignDialog dialog = new SignDialog(context);
            // requestWindowFeature has to come before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.app_sign_dialog);
            ((TextView) dialog.findViewById(R.id.sSignTitle)).setText("已连续签到" + day + "天");
            LinearLayout days = dialog.findViewById(R.id.sSignDays);
            for (int i = 0; i < scores.size(); i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                // With day 3 and seven scores, cells 0 to 2 read 已签 in white on orange and cells 3
                // to 6 read 第4天 to 第7天 in gray; a day of 0 or less marks none, and a day past the
                // list size marks all.
                boolean signed = i < day;
                cell.setText((signed ? "已签" : "第" + (i + 1) + "天") + "\n+" + scores.get(i));
                cell.setTextColor(signed ? Color.WHITE : Color.GRAY);
                cell.setBackgroundColor(signed ? 0xFFFF8A00 : 0xFFEEEEEE);
                // A width of 0 with weight 1 splits the row evenly among the cells.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(2, 0, 2, 0);
                days.addView(cell, params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
