/*
 * Paged recharge-record list. The sticky EventBean received by info supplies the value sent with
 * each page request, and rows turns each reply into items for the base refresh-list screen.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.ChargeRecordAdapter;
import com.veldelia.hui.alliance.base.BaseRefreshListActivity;
import com.veldelia.hui.alliance.bean.ResMediaRecordBean;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 充值记录: 粘性事件的 tag 为充值类型 ("tel")
 */
@Bind(layoutId = R.layout.activity_my_txmx)
public class AppChargeRecordActivity extends BaseRefreshListActivity<ResMediaRecordBean.ResultBean> {

    @Override
    protected void initView() {
        setTitleText("充值记录");
        // Registering here delivers the sticky EventBean to info, and load depends on it when it
        // reads bean.getTag().
        initEventBus(this);
        initList(new ChargeRecordAdapter(this, dataList, R.layout.ui_media_record_item));
    }

    @Override
    protected void load() {
        sHttpManager.getChargeRecode(this, TOKEN, bean.getTag(), page, "record", this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    protected List<ResMediaRecordBean.ResultBean> rows(Object reply) {
        ResMediaRecordBean recordBean = gson(reply, ResMediaRecordBean.class);
        // A failure code shows the server message and returns null instead of a list.
        if (!codeError(recordBean.getCode())) return recordBean.getResult();
        toast(recordBean.getMsg());
        return null;
    }
}
