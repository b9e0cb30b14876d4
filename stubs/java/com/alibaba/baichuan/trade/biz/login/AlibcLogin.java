// Stand-in for Alibaba Baichuan sign-in (com.alibaba.baichuan.trade.biz.login), which no registry serves: only the members this app calls.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/**
 * Taobao sign-in. No Taobao app or account can be reached here, so a sign-in opens a local
 * session with a token of its own and answers, on the main thread, with success.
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
                session.topAccessToken = UUID.randomUUID().toString().replace("-", "");
                callback.onSuccess(0, "", "");
            }
        });
    }
}
