/*
 * Shows the user's group-buy orders in five tabs paged by a ViewPager through OrderTabAdapter. It
 * opens on the tab named by the 1-based number in the sticky EventBean's tag, which info() stores.
 * Selecting a tab moves the pager to that page without animation.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.OrderTabAdapter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的拼团订单
 */
@Bind(layoutId = R.layout.activity_groupon_order_layout)
public class AppGrouponOrderActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mPager)
    ViewPager mPager;
    /**
     * The order of these titles fixes the tab positions and the pages that OrderTabAdapter is
     * given.
     */
    private String[] titles = new String[]{
            "待付款",
            "待发货",
            "待收货",
            "已完成",
            "退款/取消"
    };

    @Override
    protected void initView() {
        setTitleText("我的订单");
        initEventBus(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), titles);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);
        // A tag of "3" selects index 2, the 待收货 tab. A non-numeric tag throws
        // NumberFormatException here.
        mTabLayout.getTabAt(Integer.parseInt(bean.getTag()) - 1).select();
        // Added after the initial select(), so that first selection does not reach onTabSelected.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page instead of scrolling to it.
        mPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
