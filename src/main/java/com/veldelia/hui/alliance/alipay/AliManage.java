/*
 * Opens the Baichuan Taobao login through AlibcLogin and passes the result to the given callback.
 */
package com.veldelia.hui.alliance.alipay;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * 描述： 淘宝(百川)授权
 */
public class AliManage {

    public static void aliLogin(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }
}
