/*
 * Uses the same request and flow as its parent fragment; only adapter is overridden, so the list
 * uses MainCommonAdapter1 and its own item layout. getInstance goes through withId, so the id
 * argument is stored in the same way.
 */
package com.veldelia.hui.alliance.fragment.main;

import android.widget.ListAdapter;

import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MainCommonAdapter1;
import com.veldelia.hui.alliance.bean.ResMainCommonBean;

import java.util.List;

/**
 * desc   会员页分类(listtype 1): 带大图的权益列表
 */
public class AppMainCommon1Fragment extends AppMainCommonFragment {

    public static AppMainCommon1Fragment getInstance(String id) {
        return withId(new AppMainCommon1Fragment(), id);
    }

    @Override
    protected ListAdapter adapter(List<ResMainCommonBean.ResultBean.DataBean> data) {
        return new MainCommonAdapter1(getActivity(), data, R.layout.app_main_common1_item_layout);
    }
}
