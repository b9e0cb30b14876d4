/*
 * RecyclerView layout manager that places items left to right and starts a new line when the next
 * item would pass the right padding edge. Each layout pass places every item at once, without
 * scrolling or recycling off-screen rows, and auto-measure lets the RecyclerView size itself to
 * the result.
 */
package com.bridador.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述： 流式布局：从左到右排列，一行放不下时换行（高度随内容）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaching first lets each layout pass start over, reusing views from the scrap.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int right = getWidth() - getPaddingRight();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Wraps only when something already sits on this line, so an item wider than the row
            // is placed alone. For example, with the right edge at 300 and left at 250, an 80px
            // item moves to a new line that starts below the tallest item of the previous line.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, left, top, left + width, top + height);
            left += width;
            // Line height tracks the tallest item on the line, so the next line starts below it.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
