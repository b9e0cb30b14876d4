/*
 * Binds saved shipping addresses into a recycler list and reports taps on each row's default and
 * edit buttons to one listener, together with a type string. bind fills in the name, phone, joined
 * address and default label. It attaches both click handlers again every time a row is bound.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResAddressBean;

import java.util.List;

/**
 * 收货地址列表: 点击行选中地址, "set_default" 设为默认, "edit" 编辑
 */
public class AddressAdapter extends XRecyclerAdapter<ResAddressBean.ResultBean> {

    /**
     * May stay null; clicks are then ignored.
     */
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public AddressAdapter(Context context, List<ResAddressBean.ResultBean> address, int layout) {
        super(context, address, layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bind(XRecyclerHolder holder, ResAddressBean.ResultBean item, final int position) {
        holder.setText(R.id.mName, item.getName());
        holder.setText(R.id.mTel, item.getPhone());
        // The province, city and region fields and the detail are joined with + in that order,
        // with no separator added.
        holder.setText(R.id.mAddress, item.getProvince_id() + item.getCity_id() + item.getRegion_id() + item.getDetail());
        // Only a default_id of 1 reads as the default address; any other value, such as 0, shows
        // "设为默认".
        holder.setText(R.id.mDefault, item.getDefault_id() == 1 ? "默认地址" : "设为默认");
        // position is the one passed to this bind, and that is the value the listener receives for
        // both buttons.
        holder.getView(R.id.mDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "set_default");
                }
            }
        });
        holder.getView(R.id.mEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "edit");
                }
            }
        });
    }
}
