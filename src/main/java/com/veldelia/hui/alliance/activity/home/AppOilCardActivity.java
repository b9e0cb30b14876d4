/*
 * Fetches the user's oil cards with the stored token and shows each one as the holder name and
 * card number in a plain one-line text list.
 */
package com.veldelia.hui.alliance.activity.home;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResOilCardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   我的油卡
 */
@Bind(layoutId = R.layout.app_main_common_fragment)
public class AppOilCardActivity extends BaseActivity implements RxJavaCallBack {

    private ListView sList;

    @Override
    protected void initView() {
        setTitleText("我的油卡");
        sList = findViewById(R.id.sList);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.oilCardList(this, TOKEN, this);
    }

    @Override
    public void response(Object o, String tag) {
        ResOilCardListBean bean = gson(o, ResOilCardListBean.class);
        // On a failure code only the server message is shown, and the list is left as it was.
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }
        List<String> cards = new ArrayList<>();
        for (ResOilCardListBean.ResultBean card : bean.getResult()) {
            // Two spaces separate the name from the card number in each row.
            cards.add(card.getUser_name() + "  " + card.getCardnum());
        }
        // An empty result still sets the empty adapter below, so earlier rows are cleared while
        // the toast explains why.
        if (cards.isEmpty()) {
            toast("暂无油卡");
        }
        sList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cards));
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
