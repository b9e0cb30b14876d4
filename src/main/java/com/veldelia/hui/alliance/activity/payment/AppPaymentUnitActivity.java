/*
 * Loads the payment units for the type carried by the sticky event and shows their names in a
 * plain list; tapping one posts that unit back as a sticky event and closes. initEventBus in
 * initView delivers the sticky event into bean, which must be set before initData reads its tag.
 * units and the shown names share indices, so a tapped position picks the matching unit.
 */
package com.veldelia.hui.alliance.activity.payment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResPaymentUnitBean;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择缴费单位: 粘性事件的 tag 为缴费类型 (c2670 / c2680 / c2681), 选中的单位带 flag "AppPaymentUnitActivity" 返回
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppPaymentUnitActivity extends BaseActivity implements RxJavaCallBack, AdapterView.OnItemClickListener {

    private ListView list;
    /**
     * Set only by a successful reply; a tap before that has no unit to read.
     */
    private List<ResPaymentUnitBean.ResultBean> units;

    @Override
    protected void initView() {
        setTitleText("选择缴费单位");
        // Registering here delivers the pending sticky event, so bean is filled before initData
        // runs.
        initEventBus(this);
        list = findViewById(R.id.list);
    }

    @Override
    protected void initListener() {
        list.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The payment type is bean's tag, e.g. a page opened for c2680 asks only for that type's
        // units.
        sHttpManager.paymentUnits(this, TOKEN, "", bean.getTag(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String tag) {
        ResPaymentUnitBean unitBean = gson(o, ResPaymentUnitBean.class);
        // On an error code the list keeps its previous contents.
        if (codeError(unitBean.getCode())) {
            toast(unitBean.getMsg());
            return;
        }
        units = unitBean.getResult();
        List<String> names = new ArrayList<>();
        // Names are added in units order, so row i shows units.get(i).
        for (ResPaymentUnitBean.ResultBean unit : units)
            names.add(unit.getItemName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen unit goes as object, the same type as tag, and the flag lets the receiver
        // tell this event from others.
        postSticky(units.get(position), bean.getTag(), "AppPaymentUnitActivity");
        finish();
    }
}
