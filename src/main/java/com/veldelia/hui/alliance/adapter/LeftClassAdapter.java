/*
 * Fills the left category list. Each row shows its category name. A row whose check flag is set
 * gets a white background and a visible left marker; the others get a gray background and a hidden
 * marker.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.HomeClassBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class LeftClassAdapter extends CommonAdapter<HomeClassBean.ResultBean> {
    private final Context context;

    public LeftClassAdapter(Context context, int layoutId, List<HomeClassBean.ResultBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeClassBean.ResultBean item, int position) {
        TextView tvName = viewHolder.getView(R.id.title);
        TextView tvLeft = viewHolder.getView(R.id.left_tv);
        View allClass = viewHolder.getView(R.id.all_class);
        tvName.setText(item.getCategory_name());

        // Both branches set the background and the marker, so a recycled row does not carry over
        // the previous item's selection.
        if (item.isCheck()) {
            allClass.setBackgroundColor(context.getResources().getColor(R.color.white));
            tvLeft.setVisibility(View.VISIBLE);
        } else {
            allClass.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            // INVISIBLE rather than GONE keeps the marker's space, so the title does not shift
            // when the selection moves.
            tvLeft.setVisibility(View.INVISIBLE);
        }
    }
}
