/*
 * Category screen that reads a title, a category id and a list style from a sticky EventBean, then
 * adds one of two list fragments for that id. The event must reach info before the title and the
 * fragment are chosen.
 */
package com.veldelia.hui.alliance.activity.home;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.fragment.main.AppMainCommon1Fragment;
import com.veldelia.hui.alliance.fragment.main.AppMainCommonFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * desc   分类列表: 粘性事件的 object 为标题, tag 为分类 id, flag 为 listtype
 */
@Bind(layoutId = R.layout.activity_privilege_layout)
public class AppMainCateListActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Registration must come first, because the title on the next line is read from the bean
        // that info receives from the sticky event.
        initEventBus(this);
        setTitleText(String.valueOf(bean.getObject()));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Flag "1" picks AppMainCommon1Fragment. Any other flag, including null, picks
        // AppMainCommonFragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sFrameLayout, "1".equals(bean.getFlag())
                        ? AppMainCommon1Fragment.getInstance(bean.getTag())
                        : AppMainCommonFragment.getInstance(bean.getTag()))
                .commit();
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        bean = eventBean;
    }
}
