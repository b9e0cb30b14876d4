/*
 * Receives OkHttpUtils results on the main thread, with the caller's type string passed back.
 */
package com.bridador.base.request;

/**
 * 描述： OkHttpUtils 请求回调（主线程）
 */
public interface HttpCallback {

    void onSuccess(String result, String type);

    void onError(String error, String type);
}
