/*
 * Shows a paged product list for a keyword and goods type taken from the sticky event at open,
 * with pull-to-refresh and manual load-more. Every request goes through getList with a reply tag:
 * "list" rebuilds the adapter from the reply, "more" appends to the current list, and both take
 * the next page number from the server. Subclasses may change keyWord or goodsType after
 * super.initView, since getList reads the fields at request time.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.adapter.LastCouponsAdapter;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 商品列表：tag 为关键字（标题），flag 为商品类型。下拉刷新回到第 1 页，上拉加载服务器给的下一页。
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppListActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener, Api.OnAppItemWithTypeClickListener {

    /**
     * 打开时取自 tag / flag：之后的粘性事件（如打开详情）会改写 bean
     */
    protected String keyWord;
    /**
     * Sent with every request; read once from the flag at open.
     */
    protected String goodsType;
    /**
     * Holds the page the server last returned; refresh resets it to 1 and load-more sends it
     * unchanged.
     */
    protected int page = 1;
    private SmartRefreshLayout mRefresh;
    private ListView mList;
    /**
     * Replaced on each "list" reply and grown on "more"; the adapter wraps this same object.
     */
    private List<ResHomeListBean.ResultBean.ProductsBean> list;
    private LastCouponsAdapter adapter;

    @Override
    protected void initView() {
        initEventBus(this);
        // Needs the sticky event already delivered by initEventBus on the line above.
        keyWord = bean.getTag();
        goodsType = bean.getFlag();
        setTitleText(keyWord);
    }

    @Override
    protected void initListener() {
        mRefresh = findViewById(R.id.smart);
        mList = findViewById(R.id.list);
        // Load-more happens only when the user pulls up, never automatically at the end of the
        // list.
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getList("list");
    }

    /**
     * Token comes from SPUtils at call time; type only tags the reply, e.g. "more" makes response
     * append.
     */
    protected void getList(String type) {
        sHttpManager.getGoodsTypeAllList(this, SPUtils.getToken(), keyWord, goodsType, "", page, type, this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String type) {
        // Closed first so the refresh or load spinner stops even when the reply carries an error
        // code.
        mRefresh.closeHeaderOrFooter();
        ResHomeListBean bean = gson(object, ResHomeListBean.class);
        // Compares the code as the string "200"; anything else toasts and leaves list, adapter and
        // page unchanged.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The server decides the next page, e.g. a reply with page 3 makes the next pull-up
        // request page 3.
        page = bean.getResult().getPage();
        if (type.equals("list")) {
            list = bean.getResult().getProducts();
            // A new adapter per "list" reply, with the click listener attached again each time.
            adapter = new LastCouponsAdapter(this, list, R.layout.item_homelist);
            mList.setAdapter(adapter);
            adapter.setOnAppItemWithTypeClickListener(this);
        } else {
            // Appends to the list from the last "list" reply; the adapter wraps that same object,
            // so notifying is enough.
            list.addAll(bean.getResult().getProducts());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String error) {
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList("more");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so the "list" reply replaces the rows instead of adding to them.
        page = 1;
        getList("list");
    }

    @Override
    public void onAppItemClick(int position, String type) {
        // Posts short title as object, the item id turned into a string as tag, and flag "1"; e.g.
        // item id 123 goes as "123". The subscriber here also receives it, which is why keyWord
        // and goodsType were copied at open.
        postSticky(list.get(position).getItemshorttitle(), list.get(position).getItemid() + "", "1");
        goTo(AppShopDetailActivity.class);
    }
}
