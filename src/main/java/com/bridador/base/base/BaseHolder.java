/*
 * Caches the child views of one list row. The constructor stores the holder as the row's tag so
 * BaseListAdapter can recover it on reuse, and getView looks up each id once and then serves it
 * from a SparseArray.
 */
package com.bridador.base.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 描述： ListView / GridView 通用 ViewHolder，缓存子控件
 */
public class BaseHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public BaseHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
