/*
 * Shows one image with a title, both read from the sticky event that initEventBus delivers in
 * initView; bean has to be set by then because title and image are applied right after.
 */
package com.veldelia.hui.alliance.activity.system;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hui.alliance.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 图片页：tag 为图片地址，flag 为标题
 */
@Bind(layoutId = R.layout.activity_pic)
public class AppPicActivity extends BaseActivity {

    @Override
    protected void initView() {
        initEventBus(this);
        setTitleText(bean.getFlag());
        // Loads the image at the tag's address into mPic through the base glide helper.
        glide(bean.getTag(), findViewById(R.id.mPic));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
