/*
 * Feeds a list of strings to an AbsListView through CommonAdapter, inflating the row layout given
 * by layoutId; convert writes nothing into the rows, so each row shows the layout as inflated.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DemoAdapter extends CommonAdapter<String> {
    public DemoAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

    }
}
