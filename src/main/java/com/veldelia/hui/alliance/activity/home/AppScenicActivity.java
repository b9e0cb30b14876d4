/*
 * Requests one page of scenic spots with fixed arguments and lists each spot as name, price and
 * address in a plain text list.
 */
package com.veldelia.hui.alliance.activity.home;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResScenicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   景点门票: 景点列表
 */
@Bind(layoutId = R.layout.app_main_common_fragment)
public class AppScenicActivity extends BaseActivity implements RxJavaCallBack {

    private ListView sList;

    @Override
    protected void initView() {
        setTitleText("景点门票");
        sList = findViewById(R.id.sList);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Only page 1 is requested, and the five empty-string arguments are fixed, so every visit
        // gets the same request.
        sHttpManager.scenicList(this, TOKEN, "", "", "", "", "", 1, "scenic_list", this);
    }

    @Override
    public void response(Object o, String tag) {
        ResScenicListBean bean = gson(o, ResScenicListBean.class);
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }
        List<String> spots = new ArrayList<>();
        for (ResScenicListBean.ResultBean spot : bean.getResult()) {
            // The newline puts the address on a second line. For example, a spot priced 80 shows
            // its name and "¥80" on the first line and its address below.
            spots.add(spot.getName() + "  ¥" + spot.getPrice() + "\n" + spot.getAddress());
        }
        sList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, spots));
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
