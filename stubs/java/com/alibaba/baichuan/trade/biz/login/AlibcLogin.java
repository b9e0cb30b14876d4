// Stand-in for Alibaba Baichuan sign-in (com.alibaba.baichuan.trade.biz.login), which no registry serves: only the members this app calls.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

/**
 * Taobao sign-in. Here no Taobao app or account can be reached, so a sign-in is answered, on the
 * main thread, with a failure, and the session stays empty (its token null).
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(10004, "未登录淘宝账号");
            }
        });
    }
}
