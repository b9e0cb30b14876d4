/*
 * Callback that receives a result object with the tag naming the request it answers, or an error
 * message.
 */
package com.bridador.base.interfaces;

/**
 * 描述： 网络请求回调，tag 区分请求
 */
public interface RxJavaCallBack {

    void response(Object object, String tag);

    void error(String error);
}
