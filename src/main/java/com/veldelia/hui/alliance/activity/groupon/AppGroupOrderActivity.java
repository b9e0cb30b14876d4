/*
 * Shows the user's group orders as five tabs over a ViewPager whose pages come from
 * GroupTabAdapter. The starting tab comes from the tag of a sticky EventBean, which info stores in
 * bean; initData then reads that tag, so the event must have been delivered before it runs.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.GroupTabAdapter;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_group_order_layout)
public class AppGroupOrderActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mPager)
    ViewPager mPager;
    private String[] titles = new String[]{"待付款", "拼团中", "未拼中", "已成功", "已失效"};
    private GroupTabAdapter tabAdapter;

    @Override
    protected void initView() {
        setTitleText("我的拼团");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Keeps one page on each side of the current page alive.
        mPager.setOffscreenPageLimit(1);
        tabAdapter = new GroupTabAdapter(getSupportFragmentManager(), titles);
        mPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // The tag is a 1-based tab number: tag "2" gives index 1, which selects the second title.
        mTabLayout.getTabAt(Integer.parseInt(bean.getTag())-1).select();
        // Added after the initial select, so that first selection does not reach onTabSelected.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean){
        this.bean = bean;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps straight to the page without a scroll animation.
        mPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
