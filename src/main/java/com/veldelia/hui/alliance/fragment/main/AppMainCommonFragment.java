/*
 * Loads one member-page category's entries and shows them in a list. initData sends the id stored
 * by withId. response parses the reply and shows the message when the code is not 200; otherwise
 * it passes the data list to adapter and installs the result. Subclasses override only adapter to
 * change the row style.
 */
package com.veldelia.hui.alliance.fragment.main;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.MainCommonAdapter;
import com.veldelia.hui.alliance.bean.ResMainCommonBean;

import java.util.List;

/**
 * desc   会员页分类(listtype 2、3): 该分类下的权益列表
 */
public class AppMainCommonFragment extends BaseFragment implements RxJavaCallBack {

    private ListView sList;

    public static AppMainCommonFragment getInstance(String id) {
        return withId(new AppMainCommonFragment(), id);
    }

    /**
     * A package-private generic helper, so each subclass's getInstance gets its own type back. It
     * replaces any arguments already set.
     */
    static <F extends BaseFragment> F withId(F fragment, String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_common_fragment;
    }

    @Override
    protected void initView() {
        sList = getView().findViewById(R.id.sList);
    }

    @Override
    protected void initData() {
        sHttpManager.getMainCateDetail(getActivity(), getArguments().getString("id"), this);
    }

    protected ListAdapter adapter(List<ResMainCommonBean.ResultBean.DataBean> data) {
        return new MainCommonAdapter(getActivity(), data, R.layout.app_main_common_item_layout);
    }

    @Override
    public void response(Object o, String tag) {
        ResMainCommonBean bean = gson(o, ResMainCommonBean.class);
        // Constant-first comparison, so a missing code shows the message instead of throwing.
        if (!"200".equals(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }
        sList.setAdapter(adapter(bean.getResult().getData()));
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
