/*
 * Builds the home screen: a category tab bar tied to a ViewPager of fragments, a flipping notice
 * bar, and a search entry. initData takes the categories from MyApp.listType when it is set and
 * otherwise requests them; either way initVp turns the list into pages and tabs. The notice
 * request runs alongside it with its own anonymous listener, so its reply never reaches
 * httpResponse, which handles only the category reply. Both requests use request code 2.
 */
package com.veldelia.hui.alliance.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppSearchActivity;
import com.veldelia.hui.alliance.adapter.FragmentAdapter;
import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.base.MyApp;
import com.veldelia.hui.alliance.bean.HomeTypeBean;
import com.veldelia.hui.alliance.bean.NoticBean;
import com.veldelia.hui.alliance.fragment.home.HomeFragment;
import com.veldelia.hui.alliance.fragment.home.TwoHomeFragment;
import com.veldelia.hui.alliance.https.HttpRxListener;
import com.veldelia.hui.alliance.https.RtRxOkHttp;
import com.veldelia.hui.alliance.utils.MyUtils;
import com.veldelia.hui.alliance.view.TabLy.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Fragment：首页
 */
public class AppHomeFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vb_view)
    ViewFlipper notice_view;
    @BindView(R.id.not)
    RelativeLayout not;
    @BindView(R.id.lineLayTitle)
    LinearLayout lineLayTitle;

    /**
     * Holds the categories from the latest accepted category reply and is the list initVp receives
     * on that path.
     */
    private List<HomeTypeBean.ResultBean> listType = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        MyUtils.setTabMargin(cateTab, 10);
        //状态栏使用浅色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // A non-null MyApp.listType skips the category request entirely; nothing in this class
        // assigns it.
        if (MyApp.listType == null) {
            /*网络请求查询所有tab标签*/
            getTypeNet();
        } else {
            /*使用缓存数据*/
            initVp(MyApp.listType);
        }
        /*首页通知*/
        getNotNet();
    }

    /*填充几值*/
    private void initVp(List<HomeTypeBean.ResultBean> list) {
        // Pages and titles are built by position. Page 0 is always a HomeFragment whatever
        // category 0 is, and each later category i gets a TwoHomeFragment with that category's id.
        // For categories A, B, C this gives HomeFragment, TwoHomeFragment(B) and
        // TwoHomeFragment(C) under the titles A, B and C.
        List<BaseFragment> baseFragmentList = new ArrayList<>();
        //精选
        baseFragmentList.add(new HomeFragment());//首页
        for (int i = 1; i < list.size(); i++) {
            baseFragmentList.add(TwoHomeFragment.getInstance(list.get(i).getId()));
        }
        //tab
        for (int i = 0; i < list.size(); i++) {
            HomeTypeBean.ResultBean resultBean = list.get(i);
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            cateTab.addTab(cateTab.newTab().setText(resultBean.getCategory_name()));
        }
        //标题集合
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strList.add(list.get(i).getCategory_name());
        }
        //要放入一个title的集合
        FragmentAdapter mainAdapter = new FragmentAdapter(getChildFragmentManager(), baseFragmentList, strList);
        vp.setAdapter(mainAdapter);
        cateTab.setupWithViewPager(vp);
    }

    /*通知网络请求*/
    private void getNotNet() {
        BaseParameter params = BaseParameter.getHashMap();
        Observable<NoticBean> notic = RtRxOkHttp.getApiService().getHomeNotice(params);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), notic, new HttpRxListener<NoticBean>() {
            @Override
            public void httpResponse(NoticBean o, boolean isSuccess, int requestCode) {
                // The notice bar shows only when the code is 200 and the result type is 1.
                // Anything else, a failed request (null) included, hides it.
                if (o != null && o.getCode() == 200 && o.getResult().getType() == 1) {
                    not.setVisibility(View.VISIBLE);
                    if (o != null) {
                        // Views from an earlier notice reply are removed, so a repeated reply does
                        // not stack duplicates.
                        if (notice_view != null && notice_view.getChildCount() > 0) {//清空上次设置的
                            notice_view.removeAllViews();
                        }
                        // Each notice string is inflated into one item_text view and added as one
                        // child of the flipper, in the order received.
                        for (int i = 0; i < o.getResult().getData().size(); i++) {
                            View view = View.inflate(getActivity(), R.layout.item_text, null);
                            TextView txt = view.findViewById(R.id.txt);
                            txt.setText(o.getResult().getData().get(i));
                            notice_view.addView(view);
                        }
                    }
                } else {
                    not.setVisibility(View.GONE);
                }
            }
        }, 2);
    }

    /*获取标签*/
    private void getTypeNet() {
        BaseParameter params = BaseParameter.getHashMap();
        params.put("goods_type", "3");
        Observable<HomeTypeBean> homeTypeNet = RtRxOkHttp.getApiService().getHomeTypeNet(params);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeTypeNet, this, 2);
    }


    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // Only successful replies with request code 2 are handled here; a failed reply or one with
        // a code other than 200 builds no pages.
        if (isSuccess && requestCode == 2) {
            HomeTypeBean homeTypeBean = (HomeTypeBean) result;
            if (homeTypeBean.getCode() == 200) {
                // listType is rebuilt from scratch. With no category, it stays empty when passed to
                // initVp.
                listType.clear();
                if (homeTypeBean.getResult().size() > 0) {
                    for (int i = 0; i < homeTypeBean.getResult().size(); i++) {
                        HomeTypeBean.ResultBean resultBean = homeTypeBean.getResult().get(i);
                        // Every category is first set to unselected and only the first is marked
                        // selected, so three categories end as true, false, false.
                        resultBean.setIsSelect(false);
                        if (i == 0) resultBean.setIsSelect(true);
                        listType.add(resultBean);
                    }
                }
                // This also runs when the result was empty, so an empty reply still installs an
                // adapter holding only the HomeFragment page.
                initVp(listType);
            }
        }
    }


    @OnClick(R.id.lineLaySearch)
    public void onViewClicked(View view) {
        // The switch has a single case because the binding routes only lineLaySearch clicks here.
        switch (view.getId()) {
            case R.id.lineLaySearch:
                startActivity(new Intent(getActivity(), AppSearchActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }
}
