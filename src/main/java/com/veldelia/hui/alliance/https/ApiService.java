/*
 * Retrofit interface used by RtRxOkHttp. Each method posts to its path relative to the base URL,
 * sends the BaseParameter entries as query parameters, and returns an Observable whose body Gson
 * turns into the named bean. No request is made until the Observable is subscribed, which
 * createRtRx does.
 */
package com.veldelia.hui.alliance.https;

import com.veldelia.hui.alliance.base.BaseParameter;
import com.veldelia.hui.alliance.bean.BaseBean;
import com.veldelia.hui.alliance.bean.HomeMsg;
import com.veldelia.hui.alliance.bean.HomeTypeBean;
import com.veldelia.hui.alliance.bean.MxBean;
import com.veldelia.hui.alliance.bean.NoticBean;
import com.veldelia.hui.alliance.bean.VideoListBean;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 描述： RtRxOkHttp 的接口
 */
public interface ApiService {

    @POST("app/article/lists")
    Observable<HomeMsg> getArticleLists(@QueryMap BaseParameter map);

    @POST("app/index/notice")
    Observable<NoticBean> getHomeNotice(@QueryMap BaseParameter map);

    @POST("App/SpendMoney/category")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap BaseParameter map);

    @POST("app/main/sale_logs")
    Observable<MxBean> getSale_logs(@QueryMap BaseParameter map);

    @POST("app/goods/video_list")
    Observable<VideoListBean> getVideoNet(@QueryMap BaseParameter map);

    @POST("app/main/update_user")
    Observable<BaseBean> updateUser(@QueryMap BaseParameter map);
}
