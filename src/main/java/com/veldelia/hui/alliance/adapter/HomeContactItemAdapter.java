/*
 * Fills each contact row of a list view with the contact's first name and mobile number, taken
 * from the Contact list given at construction.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.Contact;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeContactItemAdapter extends CommonAdapter<Contact> {

    private final Context context;

    public HomeContactItemAdapter(Context context, int layoutId, List<Contact> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Contact item, int position) {
        // Only the first name is shown; the holder sets both texts on every bind, so a recycled
        // row shows the current contact.
        viewHolder.setText(R.id.name, item.getFirstName());
        viewHolder.setText(R.id.phone, item.getMobile());
    }
}
