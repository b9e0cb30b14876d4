/*
 * Shows the user's saved addresses in a list and reloads them from the server each time the screen
 * resumes. Both server replies come back through response, keyed by tag: "list" rebuilds the
 * adapter and "set_default" updates which row is default. Row taps and row buttons reach
 * onItemClick and onAppItemClick. These either hand an address back to the previous screen, ask
 * the server to change the default, or open AppAddAddressActivity with or without an address as
 * sticky payload.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.AddressAdapter;
import com.veldelia.hui.alliance.bean.ResAddressBean;
import com.veldelia.hui.alliance.bean.ResBaseBean;

import java.util.List;

@Bind(layoutId = R.layout.activity_address_layout)
public class AppAddressActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener
        , XRecyclerAdapter.ItemClickListener, Api.OnAppItemWithTypeClickListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mAddAddress)
    LinearLayout mAddAddress;

    /**
     * Rows as last returned by the server; the adapter and the click handlers index into this same
     * list.
     */
    private List<ResAddressBean.ResultBean> address;
    private AddressAdapter addressAdapter;
    /**
     * Row whose set-default request is pending, so the reply can be applied to the right item.
     */
    private int setDefaultPosition;

    @Override
    protected void initView() {
        setTitleText("收货地址");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mAddAddress.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a return from the add or edit screen shows the updated list.
        sHttpManager.getAddress(this, TOKEN, this);
    }

    @Override
    public void response(Object object, String tag) {
        switch (tag) {
            case "list":
                setData(object);
                break;
            case "set_default":
                setDefaultAddress(object);
                break;
        }
    }

    private void setDefaultAddress(Object object) {
        ResBaseBean resBaseBean = gson(object, ResBaseBean.class);
        if (!resBaseBean.getCode().equals("200")) {
            toast(resBaseBean.getMsg());
            return;
        }

        // Local rows change only when the message matches this fixed success text. Clearing every
        // default_id to 0 before setting 1 leaves at most one default row.
        if (resBaseBean.getMsg().equals("操作成功")) {
            hint("设置成功", 1, false);
            for (int i = 0; i < address.size(); i++) {
                address.get(i).setDefault_id(0);
            }
            address.get(setDefaultPosition).setDefault_id(1);

            addressAdapter.notifyDataSetChanged();
        } else {
            toast(resBaseBean.getMsg());
        }

    }

    private void setData(Object object) {
        ResAddressBean resAddressBean = gson(object, ResAddressBean.class);
        if (!resAddressBean.getCode().equals("200")) {
            toast(resAddressBean.getMsg());
            return;
        }

        address = resAddressBean.getResult();
        // With an empty or missing list no new adapter is set, so the list view keeps whatever it
        // showed before.
        if (address != null && address.size() > 0) {
            addressAdapter = new AddressAdapter(this, address, R.layout.ui_address_item_layout);
            mRecycler.setAdapter(addressAdapter);
            addressAdapter.setOnAppItemWithTypeClickListener(this);
            addressAdapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onClick(View v) {
        // Posts null as the sticky payload; AppAddAddressActivity enters edit mode only when its
        // EventBean carries an object.
        postSticky(null);
        goTo(AppAddAddressActivity.class);
    }

    @Override
    public void onItemClick(int position) {
        // Hands the tapped address back, tagged select_address, and closes this screen.
        postSticky(address.get(position), "", "select_address");
        onBackPressed();
    }

    @Override
    public void onAppItemClick(int position, String type) {
        switch (type) {
            case "set_default":
                setDefaultPosition = position;
                sHttpManager.setDefaultAddress(this, TOKEN, address.get(position).getAddress_id(), this);
                break;
            case "edit":
                postSticky(address.get(position));
                goTo(AppAddAddressActivity.class);
                break;
        }
    }
}
