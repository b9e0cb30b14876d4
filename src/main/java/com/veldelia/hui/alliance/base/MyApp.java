/*
 * Keeps the process-wide Application instance and static caches, starts the push SDK at launch,
 * and reads the saved login flag through the stored instance.
 */
package com.veldelia.hui.alliance.base;

import android.app.Application;

import com.bridador.base.manager.SharedManager;
import com.igexin.sdk.PushManager;
import com.veldelia.hui.alliance.bean.HomeTypeBean;
import com.veldelia.hui.alliance.receiver.XNoticeService;
import com.veldelia.hui.alliance.receiver.XPushService;

import java.util.List;

/**
 * 描述： Application
 */
public class MyApp extends Application {

    private static MyApp sInstance;

    public static int width;
    public static int height;

    /*首页分类标签缓存*/
    public static List<HomeTypeBean.ResultBean> listType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before push setup so getInstance works from then on; before onCreate runs it
        // returns null.
        sInstance = this;
        // 个推：XPushService 收到 clientid 后存起来
        PushManager.getInstance().initialize(this, XNoticeService.class);
        PushManager.getInstance().registerPushIntentService(this, XPushService.class);
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    /**
     * Reads the stored IS_LOGIN boolean, so it needs onCreate to have set sInstance first.
     */
    public static boolean getIsLogin() {
        return SharedManager.getInstance(sInstance).getBoolean("IS_LOGIN");
    }
}
