package com.veldelia.hui.alliance.https;

/**
 * 描述： RtRxOkHttp 请求回调，requestCode 区分请求
 */
public interface HttpRxListener<T> {

    void httpResponse(T response, boolean isSuccess, int requestCode);
}
