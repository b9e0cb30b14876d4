/*
 * Product detail screen. A sticky EventBean supplies the title, product id and product type, and
 * initData requests the detail with the saved token. response fills the image, title, price and
 * coupon views from the single product returned.
 */
package com.veldelia.hui.alliance.activity.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.veldelia.hui.alliance.bean.ResShopDetailBean;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情：object 为标题，tag 为商品 id，flag 为商品类型
 */
@Bind(layoutId = R.layout.activity_shop_detail)
public class AppShopDetailActivity extends BaseActivity implements RxJavaCallBack {

    private ImageView mPic;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mCoupon;

    @Override
    protected void initView() {
        // Must run before setTitleText, because bean is filled by info when the sticky event is
        // delivered on registration.
        initEventBus(this);
        setTitleText((String) bean.getObject());
        mPic = findViewById(R.id.mPic);
        mTitle = findViewById(R.id.mTitle);
        mPrice = findViewById(R.id.mPrice);
        mCoupon = findViewById(R.id.mCoupon);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        sHttpManager.getGoodsDetail(this, SPUtils.getToken(), bean.getTag(), bean.getFlag(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String tag) {
        ResShopDetailBean bean = gson(object, ResShopDetailBean.class);
        // Only code "200" counts as success here. Any other code shows the server message and
        // leaves the views empty.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResHomeListBean.ResultBean.ProductsBean item = bean.getResult();
        glide(item.getItempic(), mPic);
        mTitle.setText(item.getItemtitle());
        // Shows the after-coupon price first and then the original price, e.g. "券后价 ¥19.9  原价
        // ¥29.9".
        mPrice.setText("券后价 ¥" + item.getItemendprice() + "  原价 ¥" + item.getItemprice());
        mCoupon.setText("优惠券 " + item.getCouponmoney() + " 元");
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
