/*
 * Lists the products of one home-page section, sorted by mix, price or sales, with pull-to-refresh
 * and manual load-more. The section comes from the sticky event's object at open and supplies the
 * title and goods type; sort and page go with every request. Replies tagged "list" replace the
 * adapter's data and "more" appends, and both store the server's page as the next one to request.
 * Any sort change resets to page 1 and reloads.
 */
package com.veldelia.hui.alliance.activity.system;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.bean.ResCateHomeBean;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页专区的商品：object 为专区（ResCateHomeBean.ResultBean），标题为专区名，按专区的商品类型取商品。
 * 综合、价格（再点切换升降序，ivState 显示方向）、销量排序，下拉刷新、上拉加载下一页。
 */
@Bind(layoutId = R.layout.activity_shop_lists)
public class AppShopListsActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RadioButton btnZH;
    RadioButton btnPrice;
    RadioButton btnXL;
    ImageView ivState;
    RecyclerView mProductList;
    SmartRefreshLayout sRefreshLayout;
    RadioGroup radioGroup;
    /**
     * Kept from the opening event so later requests don't depend on bean, which later sticky
     * events overwrite.
     */
    private ResCateHomeBean.ResultBean cate;
    /**
     * 0 综合，1 价格升序，2 价格降序，4 销量降序
     */
    private String sort = "0";
    /**
     * Page the server last returned; refresh and sort changes reset it to 1.
     */
    private int page = 1;
    private BaseQuickAdapter<ResHomeListBean.ResultBean.ProductsBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        initEventBus(this);
        // The cast expects the opener to have posted a ResCateHomeBean.ResultBean as the object.
        cate = (ResCateHomeBean.ResultBean) bean.getObject();
        setTitleText(cate.getName());
        mProductList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData or addAll in response.
        adapter = new BaseQuickAdapter<ResHomeListBean.ResultBean.ProductsBean, BaseViewHolder>(R.layout.item_homelist) {
            @Override
            protected void convert(BaseViewHolder helper, ResHomeListBean.ResultBean.ProductsBean item) {
                glide(item.getItempic(), helper.getView(R.id.sImg));
                // e.g. couponmoney 5 shows "劵 5 元" and tkmoney 1.2 shows "赚1.2元".
                helper.setText(R.id.sTitle, item.getItemtitle())
                        .setText(R.id.mSales, "月销: " + item.getItemsale())
                        .setText(R.id.sCoupon, "劵 " + item.getCouponmoney() + " 元")
                        .setText(R.id.sPrice, "券后价 ¥" + item.getItemendprice())
                        .setText(R.id.sGain, "赚" + item.getTkmoney() + "元");
            }
        };
        mProductList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Load-more happens only when the user pulls up.
        sRefreshLayout.setEnableAutoLoadMore(false);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getList("list");
    }

    private void getList(String type) {
        // Sends the current sort and page with the section's goods type; type only tags the reply
        // for response.
        sHttpManager.getShopList(this, SPUtils.getToken(), "", sort, cate.getGoods_type(), page, type, this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnZH:
                sort = "0";
                ivState.setImageResource(R.mipmap.high_price_off);
                break;
            case R.id.btnPrice:
                // Repeated taps toggle: "1" gives "2", and "0", "2" or "4" give "1", so a first
                // tap from any other sort is ascending.
                sort = "1".equals(sort) ? "2" : "1";
                // Up arrow for "1", down arrow for "2".
                ivState.setImageResource("1".equals(sort) ? R.mipmap.high_price_up : R.mipmap.high_price_down);
                break;
            case R.id.btnXL:
                sort = "4";
                ivState.setImageResource(R.mipmap.high_price_off);
                break;
        }
        // Every branch, and an unmatched id, resets to page 1 and reloads with the current sort.
        page = 1;
        getList("list");
    }

    @Override
    public void response(Object object, String type) {
        // Closed first so the spinner stops even on an error code.
        sRefreshLayout.closeHeaderOrFooter();
        ResHomeListBean bean = gson(object, ResHomeListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The server decides the next page, e.g. a reply with page 3 makes the next pull-up ask
        // for page 3.
        page = bean.getResult().getPage();
        if (type.equals("list")) {
            // Replaces all rows, so a refresh or sort change never mixes old and new results.
            adapter.setNewData(bean.getResult().getProducts());
        } else {
            // Adds the next page's rows after the ones already shown.
            adapter.addAll(bean.getResult().getProducts());
        }
    }

    @Override
    public void error(String error) {
        sRefreshLayout.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList("more");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getList("list");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field; the parameter of the same name shadows it.
        ResHomeListBean.ResultBean.ProductsBean item = this.adapter.getItem(position);
        // Posts short title as object, item id as tag and flag "1" before opening the detail page.
        postSticky(item.getItemshorttitle(), item.getItemid(), "1");
        goTo(AppShopDetailActivity.class);
    }
}
