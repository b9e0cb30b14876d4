/*
 * Shows a grid of home entries. Each cell takes its label from the string list and a fixed local
 * icon chosen by its position.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.veldelia.hui.alliance.R;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeGvAdapter extends CommonAdapter<String> {
    private final Context context;
    /**
     * Icons are matched by row index: row 0 gets home_icon1, row 8 gets home_icon9. The list
     * therefore needs at most nine labels, one per icon.
     */
    int[] ids = {R.mipmap.home_icon1, R.mipmap.home_icon2, R.mipmap.home_icon3, R.mipmap.home_icon4, R.mipmap.home_icon5, R.mipmap.home_icon6, R.mipmap.home_icon7, R.mipmap.home_icon8, R.mipmap.home_icon9};

    public HomeGvAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, String item, int position) {
        // Picasso loads the drawable resource for this position into igClass; ids has no entry for
        // a position of 9 or more.
        Picasso.with(context).load(ids[position]).into((ImageView) viewHolder.getView(R.id.igClass));
        viewHolder.setText(R.id.vName, item);
    }
}
