/*
 * Fills each message row of a list with the item's title, creation time and description, all taken
 * straight from HomeMsg.ResultBean without formatting.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.HomeMsg;

import java.util.List;

public class HomeMsgAdapter extends BaseListAdapter<HomeMsg.ResultBean> {

    public HomeMsgAdapter(Context context, List<HomeMsg.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, final HomeMsg.ResultBean item, final int position) {
        TextView title = holder.getView(R.id.title);
        TextView time = holder.getView(R.id.time);
        TextView content = holder.getView(R.id.content);

        title.setText(item.getTitle());
        // createtime is shown exactly as the bean holds it, so its format comes from the data.
        time.setText(item.getCreatetime());
        content.setText(item.getDescription());
    }
}
