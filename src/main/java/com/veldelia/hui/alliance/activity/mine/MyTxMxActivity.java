/*
 * Paged list of withdrawal records with pull-to-refresh and load-more. The shared page counter
 * drives every request. Refresh sets it to 1, so the reply replaces the list, while load-more
 * increments it, so the reply is appended. A failed load steps the counter back so that the same
 * page is asked for next time.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MxAdapter;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.bean.MxBean;
import com.veldelia.hui.alliance.https.HttpRxListener;
import com.veldelia.hui.alliance.https.RtRxOkHttp;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_txmx)
public class MyTxMxActivity extends BaseActivity implements HttpRxListener, OnRefreshLoadMoreListener {


    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Page number of the next or current request; it starts at 1 and never drops below 1.
     */
    int page = 1;
    /**
     * Backing list shared with MxAdapter; it is changed in place, then the adapter is notified.
     */
    ArrayList<MxBean.ResultBean> dataList = new ArrayList<>();
    MxAdapter adapter;


    @Override
    public void initView() {
        setTitleText("提现记录");
        // Auto load-more is off, so older pages load only on an explicit pull-up.
        smart.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The adapter is built before the first load, so httpResponse can always notify it.
        adapter = new MxAdapter(this, R.layout.item_symx, dataList, 0);
        list.setAdapter(adapter);

        loadRecords();
    }


    /**
     * 查询余额明细
     */
    private void loadRecords() {
        // type 1 提现记录
        showProgressDialog("加载中..", 2);
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<MxBean> observable = RtRxOkHttp.getApiService().getSale_logs(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        baseParameter.put("type", "1");
        baseParameter.put("page", page + "");
        // Request code 2 matches the only case handled in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }


    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {
        hideProgressDialog();
        if (isOk) {
            switch (requestCode) {
                case 2:
                    MxBean bean = (MxBean) result;
                    if (bean.getCode().equals("200")) {
                        // Page 1 comes from the first load or a refresh, so old rows are cleared
                        // and replaced rather than duplicated.
                        if (page == 1)
                            dataList.clear();
                        dataList.addAll(bean.getResult());
                        adapter.notifyDataSetChanged();

                    } else {
                        toast(bean.getMsg());
                        // For example, if loading page 3 fails, page drops back to 2 and the next
                        // pull-up asks for page 3 again.
                        if (page > 1)
                            page--;
                    }
                    break;
            }
        } else if (page > 1) {
            page--;
        }
        // Runs on every reply, so the refresh or load-more animation always ends.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        loadRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadRecords();
    }

    /**
     * Empty override with no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
