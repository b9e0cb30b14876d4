/*
 * ViewHolder that caches child views by id: getView looks up each id on itemView once and then
 * serves it from a SparseArray, and setText returns the holder so calls can be chained.
 */
package com.bridador.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 描述： RecyclerView 通用 ViewHolder，缓存子控件
 */
public class XRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public XRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public XRecyclerHolder setText(int id, CharSequence text) {
        // The id must refer to a TextView; any other view type fails the cast here.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
