/*
 * Shows a list of cities fetched from the server and hands the tapped one back as a sticky event
 * before closing. A sticky EventBean received through info may carry the current location, which
 * is shown above the list when present. initData requests the city list with the saved token, and
 * response parses it, keeps the entries in cities and gives their names, in the same order, to the
 * ListView. onItemClick maps the tapped position back into cities, so cities must be the list
 * behind the adapter.
 */
package com.veldelia.hui.alliance.activity.system;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResCityBean;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：object 为当前定位（可为空）。选中的城市以 (LatLng, 城市名, "AppSwitchCityActivity") 传回加油页
 */
@Bind(layoutId = R.layout.app_switch_city_activity)
public class AppSwitchCityActivity extends BaseActivity implements RxJavaCallBack, AdapterView.OnItemClickListener {

    private ListView sCityList;
    private List<ResCityBean.ResultBean> cities;

    @Override
    protected void initView() {
        initEventBus(this);
        setTitleText("切换城市");
        sCityList = findViewById(R.id.sCityList);
        // bean is read right after initEventBus, so the current-location line appears only if the
        // sticky event has already reached info and its object is an AMapLocation; otherwise
        // sCurrent keeps the visibility set in the layout.
        if (bean != null && bean.getObject() instanceof AMapLocation) {
            TextView sCurrent = findViewById(R.id.sCurrent);
            sCurrent.setText("当前定位: " + ((AMapLocation) bean.getObject()).getCity());
            sCurrent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        sCityList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The activity is passed as the callback, so the reply arrives in response or error.
        sHttpManager.getCity(this, SPUtils.getToken(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String tag) {
        ResCityBean cityBean = gson(object, ResCityBean.class);
        // On an error code the message is shown and cities stays as it was, so no adapter is set
        // and there are no rows to tap.
        if (codeError(cityBean.getCode())) {
            toast(cityBean.getMsg());
            return;
        }
        cities = cityBean.getResult();
        List<String> names = new ArrayList<>();
        // names is built in the same order as cities, so row N shows cities.get(N).getName() and
        // onItemClick can index cities directly.
        for (ResCityBean.ResultBean city : cities) {
            names.add(city.getName());
        }
        sCityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResCityBean.ResultBean city = cities.get(position);
        // The selected coordinates and name are posted back as a sticky event, as the class
        // comment describes, and then the screen closes.
        postSticky(new LatLng(city.getLat(), city.getLng()), city.getName(), "AppSwitchCityActivity");
        finish();
    }
}
