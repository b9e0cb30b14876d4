/*
 * Loads the user's media recharge orders with one tokened request and shows them in a list.
 * initView sets up a vertical list with spacing, and initData shows a progress dialog and sends
 * the request. onSuccess and onError both hide that dialog. A reply whose code is not "200" shows
 * the server message, and an empty or missing result shows a "no orders" hint instead of a list.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.XUtils;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MediaRecordAdapter;
import com.veldelia.hui.alliance.bean.ResMediaRecordBean;

import java.util.List;

@Bind(layoutId = R.layout.ui_media_record)
public class AppMediaRecordActivity extends BaseActivity implements HttpCallback {
    @BindView(R.id.mMediaRecord)
    RecyclerView mMediaRecord;

    @Override
    protected void initView() {
        setTitleText("我的订单");
        mMediaRecord.setLayoutManager(new LinearLayoutManager(this));
        mMediaRecord.addItemDecoration(new XRecyclerViewDecoration(XUtils.dp2px(15), 0, 0, 0));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);
        // No type is set on this request, so onSuccess treats every successful reply as the order
        // list.
        OkHttpUtils.with(this)
                .url("/app/video/lists")
                .addParam("token", TOKEN)
                .call(this);
    }

    @Override
    public void onSuccess(String result, String type) {
        // Hidden before parsing so the dialog closes on every reply path.
        hideProgressDialog();
        ResMediaRecordBean recordBean = gson(result, ResMediaRecordBean.class);
        if (!recordBean.getCode().equals("200")) {
            toast(recordBean.getMsg());
            return;
        }
        List<ResMediaRecordBean.ResultBean> orders = recordBean.getResult();
        if (orders != null && orders.size() > 0) {
            // A new adapter is made for each load; with no orders the list stays without one.
            MediaRecordAdapter adapter = new MediaRecordAdapter(this, orders, R.layout.ui_media_record_item);
            mMediaRecord.setAdapter(adapter);
        } else
            hint("暂无订单", 2, true);
    }

    @Override
    public void onError(String error, String type) {
        hideProgressDialog();
        toast(error);
    }
}
