/*
 * GridView that shows all its rows at full height instead of scrolling, so it can sit inside a
 * scrolling parent.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述： 不滚动、按内容撑开高度的 GridView（放在滚动布局中）
 */
public class XGridView extends GridView {

    public XGridView(Context context) {
        super(context);
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST limit is far larger than any screen, so all rows are measured. Shifting
        // right by 2 keeps the size within the 30 bits a MeasureSpec reserves for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
