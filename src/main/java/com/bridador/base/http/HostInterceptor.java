/*
 * OkHttp interceptor that redirects requests when the app.server.url system property holds a URL
 * that parses. It replaces the scheme, host and port of each request with those of that URL and
 * keeps the path, query, method and body; otherwise requests pass through unchanged.
 */
package com.bridador.base.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述： 设置了系统属性 app.server.url 时，把请求改发到该地址（本机服务器），路径和参数不变。
 */
public class HostInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "app.server.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty or unparsable value gives null, so the request keeps its original address; any
        // path in the property value is ignored, because only scheme, host and port are copied.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
