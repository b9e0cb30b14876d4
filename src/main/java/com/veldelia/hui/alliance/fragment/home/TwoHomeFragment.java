/*
 * Shows one home category's products in a list, with pull-to-refresh and load-more. The category
 * id travels through the arguments to initView. initData requests page 1 tagged two_list, and
 * load-more requests the stored page tagged more_two_list. Both replies reach response, which uses
 * the tag to either rebuild the list or append to it, and stores the next page the server sends.
 * Clicking an item posts its title and id as a sticky event and then opens the detail screen.
 */
package com.veldelia.hui.alliance.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.adapter.LastCouponsAdapter;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.veldelia.hui.alliance.utils.SPUtils;

import java.util.List;

/**
 * Fragment：首页分类页，该分类的商品，下拉刷新、上拉加载更多
 */
public class TwoHomeFragment extends BaseFragment implements RxJavaCallBack, OnRefreshLoadMoreListener, Api.OnAppItemWithTypeClickListener {

    private SmartRefreshLayout sRefresh;
    private ListView sList;
    private String cateId;
    /**
     * 下一页，由服务器返回
     */
    private int page = 1;
    /**
     * The adapter shares this list, so appending to it and then notifying is how a new page
     * appears.
     */
    private List<ResHomeListBean.ResultBean.ProductsBean> list;
    private LastCouponsAdapter adapter;

    public static TwoHomeFragment getInstance(String id) {
        TwoHomeFragment fragment = new TwoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids smart and list, which initView looks up.
        return R.layout.activity_my_txmx;
    }

    @Override
    protected void initView() {
        sRefresh = getView().findViewById(R.id.smart);
        sList = getView().findViewById(R.id.list);
        cateId = getArguments().getString("id");
    }

    @Override
    protected void initListener() {
        sRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, "1", 1, "two_list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reloads from page 1, and the two_list tag makes response replace the whole
        // list.
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, "1", page, "more_two_list", this);
    }

    @Override
    public void response(Object o, String type) {
        // Runs before any early return, so a reply with a failing code still stops the spinner.
        sRefresh.closeHeaderOrFooter();
        ResHomeListBean bean = gson(o, ResHomeListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        page = bean.getResult().getPage();
        List<ResHomeListBean.ResultBean.ProductsBean> products = bean.getResult().getProducts();
        // A null adapter also takes this branch, so a load-more reply that arrives before any
        // first load builds the list rather than appending to a null list.
        if (type.equals("two_list") || adapter == null) {
            list = products;
            adapter = new LastCouponsAdapter(getActivity(), list, R.layout.item_homelist);
            sList.setAdapter(adapter);
            adapter.setOnAppItemWithTypeClickListener(this);
        } else if (products.size() > 0) {
            list.addAll(products);
            adapter.notifyDataSetChanged();
        } else {
            sRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void error(String msg) {
        sRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    @Override
    public void onAppItemClick(int position, String type) {
        postSticky(list.get(position).getItemshorttitle(), list.get(position).getItemid() + "", "1");
        goTo(AppShopDetailActivity.class);
    }
}
