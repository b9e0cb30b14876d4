/*
 * RecyclerView adapter for rows built from a single layout. onCreateViewHolder inflates that
 * layout into an XRecyclerHolder; onBindViewHolder sets a row click listener and passes holder,
 * item and position to the subclass's bind. Clicks reach the optional ItemClickListener with the
 * position captured at bind time.
 */
package com.bridador.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 描述： RecyclerView 通用适配器，子类实现 bind；整行点击回调 ItemClickListener
 */
public abstract class XRecyclerAdapter<T> extends RecyclerView.Adapter<XRecyclerHolder> {

    protected Context mContext;
    /**
     * The reference is final, so data changes must be made to the same list object that was passed
     * in.
     */
    private final List<T> mList;
    private final int layoutId;
    private ItemClickListener itemClickListener;

    public XRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    @Override
    public XRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XRecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(XRecyclerHolder holder, final int position) {
        // The listener is replaced on every bind and reads itemClickListener only when clicked, so
        // a listener set later still receives taps; the position it reports is the one from this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        bind(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so bind is never called on it.
        return mList == null ? 0 : mList.size();
    }

    protected abstract void bind(XRecyclerHolder holder, T item, int position);

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void glide(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }

    protected void glide(int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).into(imageView);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
