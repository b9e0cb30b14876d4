/*
 * Collects a recipient name, phone, region and street detail, checks them and sends one save
 * request. When the sticky EventBean carries an address, the same form opens prefilled for
 * editing. initView loads a bundled region JSON into three parallel option lists for the wheel
 * picker and registers for sticky events. Either initData or the picker callback sets province,
 * city_s and region, which saveAddress sends; the reply arrives in onSuccess or onError.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.AppUtils;
import com.google.gson.Gson;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ProvinceBean;
import com.veldelia.hui.alliance.bean.ResAddressBean;
import com.veldelia.hui.alliance.bean.ResBaseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_add_address_layout)
public class AppAddAddressActivity extends BaseActivity implements View.OnClickListener
        , OnOptionsSelectListener, HttpCallback {


    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.mTel)
    EditText mTel;
    @BindView(R.id.mCity)
    TextView mCity;
    @BindView(R.id.mAddress)
    EditText mAddress;
    @BindView(R.id.mSaveAddress)
    TextView mSaveAddress;
    private List<String> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) lists the city names of province i, in the same order as
     * provinceList.get(i).getChild().
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) lists the region names of city j in province i.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private List<ProvinceBean.ListBean> provinceList;
    private String province;
    private String city_s;
    private String region;
    /**
     * Sent on every save; it keeps its initial value unless initData loads an existing address.
     */
    private String address_id = "";

    @Override
    protected void initView() {
        setTitleText("添加收货地址");
        initCityData();
        initEventBus(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Edit mode is chosen only when the EventBean set by info carries an object, which is cast
        // to an address result.
        if (bean.getObject() != null) {
            setTitleText("编辑收货地址");

            ResAddressBean.ResultBean resultBean = (ResAddressBean.ResultBean) bean.getObject();

            mName.setText(resultBean.getName());
            mTel.setText(resultBean.getPhone());
            mCity.setText(resultBean.getProvince_id() + resultBean.getCity_id() + resultBean.getRegion_id());
            // Sent again on save unless the picker replaces them.
            province = resultBean.getProvince_id();
            city_s = resultBean.getCity_id();
            region = resultBean.getRegion_id();
            mAddress.setText(resultBean.getDetail());
            address_id = String.valueOf(resultBean.getAddress_id());
        }
    }

    @Override
    protected void initListener() {
        mCity.setOnClickListener(this);
        mSaveAddress.setOnClickListener(this);
    }

    private void initCityData() {
        String json = AppUtils.getJson(this, "province.json");
        provinceList = new Gson().fromJson(json, ProvinceBean.class).getList();
        for (int i = 0; i < provinceList.size(); i++) {
            options1Items.add(provinceList.get(i).getName());
            List<String> city = new ArrayList<>();
            List<List<String>> cityRegions = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).getChild().size(); j++) {
                city.add(provinceList.get(i).getChild().get(j).getName());
                List<String> region = new ArrayList<>();
                // A city with no regions still gets one empty entry so the third column has a row.
                // For example, if city 1 of province 0 has none, options3Items.get(0).get(1) holds
                // one empty string, and picking it sets region to empty.
                if (provinceList.get(i).getChild().get(j).getChild() == null || provinceList.get(i).getChild().get(j).getChild().size() == 0) {
                    region.add("");
                } else {
                    for (int k = 0; k < provinceList.get(i).getChild().get(j).getChild().size(); k++) {
                        region.add(provinceList.get(i).getChild().get(j).getChild().get(k).getName());
                    }
                }
                cityRegions.add(region);
            }
            options2Items.add(city);
            options3Items.add(cityRegions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCity:
                showPickerView();
                break;
            case R.id.mSaveAddress:
                saveAddress();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order, shows a hint for only the first failure, and sends the
     * request only when all checks pass.
     */
    private void saveAddress() {
        String name = getText(mName);
        String tel = getText(mTel);
        String city = getText(mCity);
        String address = getText(mAddress);

        if (isEmpty(name)) {
            hint("姓名不能为空", 2, false);
        } else if (isEmpty(tel)) {
            hint("手机号不能为空", 2, false);
        } else if (!AppUtils.isMobile(tel)) {
            hint("手机号格式不对", 2, false);
        } else if (city.equals("请选择")) {
            hint("请选择地区", 2, false);
        } else if (isEmpty(address)) {
            hint("详细地址不能为空", 2, false);
        } else {
            // Region values come from the fields set by onOptionsSelect or initData, not from the
            // mCity text.
            OkHttpUtils.with(this).base("https://shop.example").url("/app/SharingUserAddress/save")
                    .addParam("token", TOKEN)
                    .addParam("name", name)
                    .addParam("phone", tel)
                    .addParam("province_id", province)
                    .addParam("city_id", city_s)
                    .addParam("region_id", region)
                    .addParam("detail", address)
                    .addParam("address_id", address_id)
                    .call(this);
        }
    }

    private void showPickerView() {// 弹出选择器
        // Hides the keyboard so it does not cover the picker; a new picker is built on each tap,
        // with this activity as its listener.
        hideSoftKeyboard();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, this)
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Stores picked names, not ids, for saveAddress. For example, picking (2, 0, 1) gives
        // options1Items.get(2), options2Items.get(2).get(0) and
        // options3Items.get(2).get(0).get(1).
        province = options1Items.get(options1);
        city_s = options2Items.get(options1).get(options2);
        region = options3Items.get(options1).get(options2).get(options3);

        mCity.setText(province + city_s + region);

    }

    /**
     * Receives the sticky EventBean posted before this screen opened; initData reads it back
     * through bean.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onSuccess(String response, String tag) {
        showLog(response);
        ResBaseBean resBaseBean = gson(response, ResBaseBean.class);
        // Code "200" shows the message with hint type 1 and true as the last argument; any other
        // code uses type 2 and false.
        hint(resBaseBean.getMsg(), resBaseBean.getCode().equals("200") ? 1 : 2, resBaseBean.getCode().equals("200"));

    }

    @Override
    public void onError(String error, String tag) {
        toast(error);
    }
}
