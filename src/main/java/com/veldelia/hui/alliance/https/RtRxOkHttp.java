/*
 * Sends requests described by ApiService and delivers the results to an HttpRxListener. On its
 * first call, getApiService builds one shared Retrofit service on an OkHttp client with the host
 * interceptor and 10-second read and connect timeouts, then returns that same instance on later
 * calls. createRtRx subscribes on the IO scheduler and calls back on the main thread.
 */
package com.veldelia.hui.alliance.https;

import android.content.Context;

import com.bridador.base.http.HostInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： Retrofit + RxJava 请求，结果交给 HttpRxListener
 */
public class RtRxOkHttp {

    private static final String BASE_URL = "https://api.example/";

    private static RtRxOkHttp sInstance;
    private static ApiService sApiService;

    /**
     * Synchronized, so two threads calling at the same time cannot create two instances.
     */
    public static synchronized RtRxOkHttp getInstance() {
        if (sInstance == null) {
            sInstance = new RtRxOkHttp();
        }
        return sInstance;
    }

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HostInterceptor())
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    public <T> void createRtRx(Context context, Observable<T> observable, final HttpRxListener<T> listener, final int requestCode) {
        // Work runs on the IO pool and callbacks run on the main thread, so listeners can update
        // views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (listener != null) listener.httpResponse(t, true, requestCode);
                }, e -> {
                    e.printStackTrace();
                    // A failure reaches the listener as a null response with isSuccess false and
                    // the same requestCode, so the listener must check the flag before using the
                    // value.
                    if (listener != null) listener.httpResponse(null, false, requestCode);
                });
    }
}
