/*
 * Sends the requests declared in RxJavaApi and hands their results to an RxJavaCallBack on the
 * Android main thread. One OkHttpClient with HostInterceptor and 10-second timeouts backs every
 * Retrofit service the manager builds, and services are cached per base URL. Each http overload
 * checks connectivity, may show the shared ProgressDialog, subscribes the Observable on the io
 * scheduler, and routes onNext to callBack.response and onError to callBack.error, dismissing any
 * dialog it showed. Callers take a service from getApi, call one of its methods and pass the
 * resulting Observable to http.
 */
package com.bridador.base.http.rxjava;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bridador.base.bean.BaseBean;
import com.bridador.base.http.HostInterceptor;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.NetUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述： RxJava + Retrofit + okhttp 结合
 */

public class RxJavaManager<T> {

    /**
     * The shared instance from getInstance. Through mProgressDialog it can hold an Activity, which
     * is what the suppressed lint check looks for.
     */
    @SuppressLint("StaticFieldLeak")
    private static RxJavaManager mRxJavaManager;

    /**
     * The service for the default base URL, built on the first getApi() call and reused
     * afterwards.
     */
    private RxJavaApi sApi;
    private final Map<String, RxJavaApi> mApis = new HashMap<>();

    /**
     * Used only to read msg from a body that contains "code":0.
     */
    private Gson gson = new Gson();

    /**
     * One factory shared by all services; it lets RxJavaApi methods return rx Observables.
     */
    private CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * Every service built by this manager uses this client, so they share its interceptor,
     * timeouts and connection pool.
     */
    private OkHttpClient sOkHttpClient;

    /**
     * The field belongs to the instance and starts null, so each new manager builds its own
     * client. Only getInstance shares one.
     */
    public RxJavaManager() {
        if (sOkHttpClient == null) {
            // Uses no proxy even when the device has one, runs HostInterceptor on every request,
            // retries on connection failure, and allows 10 seconds for connecting and 10 for each
            // read.
            sOkHttpClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .addInterceptor(new HostInterceptor())
                    .retryOnConnectionFailure(true)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * Creates the shared manager on first use; later calls return the same object.
     */
    public static RxJavaManager getInstance() {
        if (mRxJavaManager == null) {
            synchronized (RxJavaManager.class) {
                mRxJavaManager = new RxJavaManager();
            }
        }
        return mRxJavaManager;
    }

    public RxJavaApi getApi() {
        if (sApi == null) {
            // Retrofit.create returns a proxy that turns each annotated method into a request
            // against this base.
            sApi = new Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return sApi;
    }

    /**
     * One service is built per url and cached, so each host keeps its own. Retrofit requires the
     * url to end with "/".
     */
    public RxJavaApi getApi(String url) {
        RxJavaApi mApi = mApis.get(url);
        if (mApi == null) {
            mApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
            // Cached so that a later call with the same url reuses this service.
            mApis.put(url, mApi);
        }
        return mApi;
    }

    /**
     * Returns null when offline, so callers must check the result before unsubscribing. Only this
     * overload treats a body containing "code":0 as an error.
     */
    public Subscription http(Activity activity, Observable<T> observable, String tag, String message, final RxJavaCallBack callBack) {
        // When offline, the error is reported at once, no dialog appears, and the observable is
        // never subscribed, so no request is sent.
        if (!NetUtils.isNetEnable(activity)) {
            callBack.error("网络异常，请切换网络重试");
            return null;
        }
        // If a dialog is already open it is reused, and this message is not shown.
        showProgressDialog(activity, message, 0);
        // The request runs on the io pool and the callbacks run on the main thread, so callbacks
        // may touch views.
        return observable.subscribeOn(Schedulers.io()) // 耗时操作放入子线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 结果返回后放入主线程执行
                .subscribe(new Subscriber<T>() {

                    // Nothing is needed here: Retrofit emits one value and then completes, and
                    // onNext has already hidden the dialog.
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        // Retrofit HTTP errors carry text like "HTTP 500 ...", and those become a
                        // fixed message. Every other error passes its message through unchanged,
                        // or its name when it has no message.
                        String error = e.getMessage() == null ? e.toString() : e.getMessage();
                        if (error.contains("HTTP 500")) {
                            callBack.error("服务器出小差了, 马上报告老板!");
                        } else {
                            callBack.error(error);
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        // An exception thrown by the callback or the parse is printed and then
                        // handled as a failed request by onError.
                        try {
                            hideProgressDialog();
                            // This is a plain text match. {"code":0,"msg":"x"} matches, {"code":
                            // 0} with a space does not, and a "code":0 inside a nested object also
                            // matches.
                            if (o.toString().contains("\"code\":0")) {
                                // The whole body is parsed only to read msg. If parsing fails, the
                                // exception goes to onError through the catch below.
                                BaseBean baseBean = gson.fromJson(o.toString(), BaseBean.class);
                                callBack.error(baseBean.getMsg());
                            } else {
                                // The tag is passed back so that one callback can tell which
                                // request answered.
                                callBack.response(o, tag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Calls onError directly, so the callback receives the exception's
                            // message. If response had already started running, the error is
                            // reported after it.
                            onError(e);
                        }
                    }

                });
    }

    /**
     * Always shows the dialog with the fixed loading text and passes every body to response
     * without checking it.
     */
    public Subscription http(Activity activity, Observable<T> observable, String tag, final RxJavaCallBack callBack) {
        if (!NetUtils.isNetEnable(activity)) {
            callBack.error("网络异常，请切换网络重试");
            return null;
        }
        showProgressDialog(activity, "加载中", 0);
        return observable.subscribeOn(Schedulers.io()) // 耗时操作放入子线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 结果返回后放入主线程执行
                .subscribe(new Subscriber<T>() {

                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        String error = e.getMessage() == null ? e.toString() : e.getMessage();
                        // For example, an HttpException for status 500 reads "HTTP 500 Internal
                        // Server Error" and yields the fixed text, while a 404 reads "HTTP 404 Not
                        // Found" and is passed through unchanged.
                        if (error.contains("HTTP 500")) {
                            callBack.error("服务器出小差了, 马上报告老板!");
                        } else {
                            callBack.error(error);
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        try {
                            hideProgressDialog();
                            callBack.response(o, tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                });
    }

    /**
     * When isShowLoading is false, this request never shows or hides the shared dialog.
     */
    public Subscription http(Activity activity, Observable<T> observable, String tag, boolean isShowLoading, final RxJavaCallBack callBack) {
        if (!NetUtils.isNetEnable(activity)) {
            callBack.error("网络异常，请切换网络重试");
            return null;
        }
        if (isShowLoading) {
            showProgressDialog(activity, "加载中", 0);
        }
        return observable.subscribeOn(Schedulers.io()) // 耗时操作放入子线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 结果返回后放入主线程执行
                .subscribe(new Subscriber<T>() {

                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Hides the dialog only if this call showed it, so a dialog opened by
                        // another request stays up.
                        if (isShowLoading) {
                            hideProgressDialog();
                        }
                        String error = e.getMessage() == null ? e.toString() : e.getMessage();
                        if (error.contains("HTTP 500")) {
                            callBack.error("服务器出小差了, 马上报告老板!");
                        } else {
                            callBack.error(error);
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        try {
                            if (isShowLoading) {
                                hideProgressDialog();
                            }
                            callBack.response(o, tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                });
    }


    /**
     * One dialog serves all requests through this manager; the first request to finish dismisses
     * it even while others are still running.
     */
    public ProgressDialog mProgressDialog;

    /**
     * An open dialog is kept, so the message and bg of later calls are ignored, but show is still
     * called each time.
     */
    public void showProgressDialog(Activity context, String message, int bg) {
        if (mProgressDialog == null) {
            //进度对话框
            mProgressDialog = new ProgressDialog(context, message, bg);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so that the next show builds a fresh dialog for the current activity.
        mProgressDialog = null;
    }
}
