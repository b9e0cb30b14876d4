/*
 * Adapter for ListView and GridView rows built from one layout. getView either reuses the row's
 * BaseHolder from its tag or inflates a new row, then hands holder, item and position to the
 * subclass's convert. setData swaps the list but does not call notifyDataSetChanged.
 */
package com.bridador.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 描述： ListView / GridView 通用适配器，子类实现 convert
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> mList;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public void setData(List<T> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView was first inflated here, and the BaseHolder constructor set
        // itself as its tag, so the cast finds the holder.
        BaseHolder holder = convertView == null
                ? new BaseHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (BaseHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(BaseHolder holder, T item, int position);

    public void glide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void glide(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
