/*
 * Gives every item the same fixed margins, in pixels, on all four sides; neighbouring margins add
 * up, so a top and bottom of 10 each leave 20 between rows.
 */
package com.bridador.base.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述： 条目间距（左、上、右、下，单位 px）
 */
public class XRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public XRecyclerViewDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
