// Stand-in for Alibaba Baichuan sign-in (com.alibaba.baichuan.trade.biz.login), which no registry serves: only the members this app calls.
package com.alibaba.baichuan.trade.biz.login;

/**
 * The answer to a Taobao sign-in.
 */
public interface AlibcLoginCallback {

    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
