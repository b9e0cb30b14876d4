/*
 * Builds the main tab screen: a TabLayout tied to a ViewPager whose pages come from a tab-category
 * request. initView creates the title and fragment lists and wires the search bar, and initData
 * sends the request. response fills both lists for the "tab_cate" tag and then installs a
 * MainFragmentAdapter. Request errors are shown as a toast.
 */
package com.veldelia.hui.alliance.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.system.AppSearchActivity;
import com.veldelia.hui.alliance.adapter.MainFragmentAdapter;
import com.veldelia.hui.alliance.bean.ResTabCateBean;
import com.veldelia.hui.alliance.fragment.main.AppMainCommon1Fragment;
import com.veldelia.hui.alliance.fragment.main.AppMainCommonFragment;
import com.veldelia.hui.alliance.fragment.main.AppMainRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class AppMainFragment extends BaseFragment implements RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sTabLayout)
    TabLayout sTabLayout;
    @BindView(R.id.sMainPager)
    ViewPager sMainPager;
    @BindView(R.id.mSearch)
    LinearLayout mSearch;
    /**
     * titles and fragments are filled in step, so adapter position i pairs a title with a
     * fragment. Both lists are created in initView, which must run before response.
     */
    private List<String> titles;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The search bar is made visible only when s.getBoolean("ON_LINE") is false; otherwise it
        // keeps the visibility set in the layout.
        if (!s.getBoolean("ON_LINE")) {
            mSearch.setVisibility(View.VISIBLE);
        }
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(AppSearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        sHttpManager.getTabCate(getActivity(), this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "tab_cate":
                ResTabCateBean bean = gson(data, ResTabCateBean.class);
                List<ResTabCateBean.ResultBean> result = bean.getResult();
                // Position 0 is always the recommend page with a fixed title, ahead of the
                // server's categories.
                titles.add("精选推荐");
                fragments.add(new AppMainRecommendFragment());
                for (int i = 0; i < result.size(); i++) {
                    titles.add(result.get(i).getTitle());
                    String listtype = result.get(i).getListtype();
                    // listtype "1" gives an AppMainCommon1Fragment, and "2" and "3" both give an
                    // AppMainCommonFragment, each built with the category's id. Any other value
                    // adds the title but no fragment. For example, categories A(1) and B(3) give
                    // the pages recommend, Common1(A) and Common(B).
                    switch (listtype){
                        case "1":
                            fragments.add(AppMainCommon1Fragment.getInstance(result.get(i).getId()));
                            break;
                        case "2":
                            fragments.add(AppMainCommonFragment.getInstance(result.get(i).getId()));
                            break;
                        case "3":
                            fragments.add(AppMainCommonFragment.getInstance(result.get(i).getId()));
                            break;
                    }
                }
                MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments, titles);
                sMainPager.setAdapter(adapter);
                sTabLayout.setupWithViewPager(sMainPager);
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
