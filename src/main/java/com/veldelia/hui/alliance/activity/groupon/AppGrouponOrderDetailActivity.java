/*
 * Shows the detail screen for one group-buy order. The sticky EventBean received by info supplies
 * the tag that initData sends, with the token, in the grouponOrderDetail request. The activity is
 * its own callback: response fills the consignee, product and payment views from the parsed reply,
 * or shows the server message, and error shows the failure text.
 */
package com.veldelia.hui.alliance.activity.groupon;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.ResGrouponOrderDetailBean;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_groupon_order_detail_layout)

public class AppGrouponOrderDetailActivity extends BaseActivity implements RxJavaCallBack {

    @BindView(R.id.mConsignee)
    TextView mConsignee;
    @BindView(R.id.mConsigneeTel)
    TextView mConsigneeTel;
    @BindView(R.id.mConsigneeAddress)
    TextView mConsigneeAddress;
    @BindView(R.id.mDefaultAddress)
    LinearLayout mDefaultAddress;
    @BindView(R.id.mAvatar)
    XImageView mAvatar;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mOrderSn)
    TextView mOrderSn;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.mPayDate)
    TextView mPayDate;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        setTitleText("订单详情");

        // Registering here lets EventBus hand over the latest sticky EventBean right away, and
        // info stores it for initData.
        initEventBus(this);

    }

    @Override
    protected void initData() {

        // bean must already hold the sticky event, since its tag selects the order. The reply
        // arrives later in response or error.
        sHttpManager.grouponOrderDetail(this, TOKEN, bean.getTag(), this);

    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {

        // Stored in the inherited bean field that initData reads.
        this.bean = bean;

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void response(Object o, String tag) {

        showLog(o.toString());

        // From here on, this local bean hides the EventBean field.
        ResGrouponOrderDetailBean bean = gson(o, ResGrouponOrderDetailBean.class);

        // Any code other than the string "200" shows the server message and leaves the views
        // unfilled.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }

        ResGrouponOrderDetailBean.ResultBean result = bean.getResult();

        mConsignee.setText(result.getName());

        mConsigneeTel.setText(result.getPhone());

        mConsigneeAddress.setText(result.getProvince_id() + result.getCity_id() + result.getRegion_id() + result.getDetail());

        glide(result.getPic(), mAvatar);

        mTitle.setText(result.getGoods_name());

        // String concatenation adds the prefix, so a price of 12.5 shows as "¥ 12.5".
        mPrice.setText("¥ " + result.getPrice());

        mOrderSn.setText("订单编号:   " + result.getOut_trade_no());

        mPayType.setText("支付方式:   " + result.getPay_name());

        mPayDate.setText("下单时间:   " + result.getCreate_time());

    }

    @Override
    public void error(String e) {

        // A failed request only shows the error text, and the views keep their layout defaults.
        toast(e);

    }
}
