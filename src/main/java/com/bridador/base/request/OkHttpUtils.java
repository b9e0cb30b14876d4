/*
 * Builder for form-encoded POST requests. with creates a fresh builder; base, url, addParam and
 * type set its fields; and call sends base plus url through one shared OkHttpClient. Responses
 * arrive on a background thread and are posted to the main looper, so the callback methods run on
 * the UI thread. Successful bodies go to onSuccess, while network failures and non-2xx codes go to
 * onError, each with the type string set on the builder.
 */
package com.bridador.base.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.http.HostInterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述： 表单 POST 请求：base + url，参数为表单字段；结果在主线程回调，type 原样带回
 */
public class OkHttpUtils {

    /**
     * One client serves every builder, so they share connections and the host-redirect
     * interceptor; reads and connects time out after 10 seconds.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .addInterceptor(new HostInterceptor())
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    private String base = "https://api.example";
    private String url;
    private String type;
    /**
     * Insertion-ordered, so fields are sent in the order they were added; adding the same key
     * again replaces its value in its original place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    private OkHttpUtils() {
    }

    public static OkHttpUtils with(Context context) {
        return new OkHttpUtils();
    }

    public OkHttpUtils base(String base) {
        this.base = base;
        return this;
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpUtils type(String type) {
        this.type = type;
        return this;
    }

    public void call(final HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 值为 null 的参数不发送
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // Created for each call and tied to the main looper, so posting reaches the UI thread
        // whichever thread called call.
        final Handler handler = new Handler(Looper.getMainLooper());
        // base and url are joined as plain text, so any separator between them has to come from
        // the strings themselves.
        Request request = new Request.Builder().url(base + url).post(body.build()).build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception message can be null and is passed on as it is.
                        callback.onError(e.getMessage(), type);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // Non-2xx responses are reported as text such as "HTTP 404", and their body is not
                // read.
                final String result = ok ? response.body().string() : "HTTP " + response.code();
                // Closing releases the connection; a successful body has already been read into
                // result, so nothing is lost.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(result, type);
                        } else {
                            callback.onError(result, type);
                        }
                    }
                });
            }
        });
    }
}
