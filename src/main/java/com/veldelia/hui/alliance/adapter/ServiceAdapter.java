/*
 * Fills the "my services" grid. Each label from the list is paired with the drawable at the same
 * index in icons, and a tap on sItem reports that index to an Api.OnAppItemClickListener.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hui.alliance.R;

import java.util.List;

/**
 * 我的服务宫格：文字与图标按下标对应，点击回调下标
 */
public class ServiceAdapter extends BaseListAdapter<String> {

    /**
     * Must have at least as many entries as the label list; for example, the label at index 5
     * needs icons[5].
     */
    private final int[] icons;
    private Api.OnAppItemClickListener onAppItemClickListener;

    public ServiceAdapter(Context context, List<String> list, int[] icons, int layoutResId) {
        super(context, list, layoutResId);
        this.icons = icons;
    }

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    @Override
    public void convert(BaseHolder holder, String text, final int position) {
        TextView mName = holder.getView(R.id.mName);
        ImageView mIcon = holder.getView(R.id.mIcon);
        mName.setText(text);
        mIcon.setImageResource(icons[position]);
        holder.getView(R.id.sItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    // Only the position is reported, and the caller maps it back to its own label
                    // list.
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });
    }
}
