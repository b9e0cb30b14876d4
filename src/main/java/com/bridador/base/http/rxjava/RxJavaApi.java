/*
 * Declares the HTTP endpoints of the app as one Retrofit service interface. RxJavaManager turns it
 * into a working object through Retrofit.create, once for its default base URL and once for each
 * other base URL passed to getApi(String). Every method is a POST whose path is fixed by its
 * annotation. Nearly all of them send their arguments as URL query parameters through @QueryMap
 * rather than in a request body; uploadImages alone sends a multipart body. Each call returns a
 * cold Observable, so no request leaves the device until a caller such as RxJavaManager.http
 * subscribes, and each new subscription sends the request again.
 */
package com.bridador.base.http.rxjava;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RxJavaApi {

    /*********************  第一个装  ********************/
    @POST("App/Index/hkbanner")
    Observable<String> homeBanner(@QueryMap HashMap<String, String> params);

    /**
     * Paths are sent exactly as written, and URL paths are case sensitive. App/index here and
     * App/Index in homeBanner reach the same handler only if the server ignores case.
     */
    @POST("App/index/lastcoupons")
    Observable<String> homeList(@QueryMap HashMap<String, String> params);

    /**
     * The segments leixing/3/go/1 are fixed in the path, so every call sends those same values and
     * only the query map can vary. getHomeList posts to the shorter App/SpendMoney/hdkcategoods,
     * which has no such segments and a capital S.
     */
    @POST("App/spendMoney/hdkcategoods/leixing/3/go/1")
    Observable<String> getRecommendList(@QueryMap HashMap<String, String> params);

    /***************  第一个装 新接口  ******************/

    @POST("app/index/classthird")
    Observable<String> getTabCate(@QueryMap HashMap<String, String> params);

    /**
     * This is a separate path from getMainRecommend's app/index/new_boutiques. Like the other
     * String endpoints, it hands back the response text for the caller to parse.
     */
    @POST("app/index/recommend")
    Observable<String> getRecommend(@QueryMap HashMap<String, String> params);

    /**
     * Uses the upper-case prefix APP, which is sent as is, unlike the app/... paths on the
     * neighbouring methods.
     */
    @POST("APP/index/oilurl")
    Observable<String> getOilUrl(@QueryMap HashMap<String, String> params);

    /**
     * Takes HashMap rather than Map, so a caller holding some other Map must copy it into a
     * HashMap first. Retrofit itself only needs a Map.
     */
    @POST("app/index/haodanku_goods")
    Observable<String> getProductList(@QueryMap HashMap<String, String> params);

    /**
     * Declared with Map, so any Map implementation works. With a LinkedHashMap the query
     * parameters follow insertion order, because Retrofit adds them in iteration order.
     */
    @POST("app/main/hk_account_money")
    Observable<String> getAccount(@QueryMap Map<String, String> map);


    /**********************  第二个装  *****************/
    @POST("app/index/secondclass")
    Observable<String> getMainCateDetail(@QueryMap HashMap<String, String> params);

    /*********************  第三个装  ********************/
    @POST("App/My/saveHeadPic")
    Observable<String> uploadImages(@Body MultipartBody body);


    /************ 商家列表 ****************/

    @POST("app/coupon/getregionlist")
    Observable<String> getCity(@QueryMap HashMap<String, String> params);

    //条件获取商家
    @POST("app/coupon/coupon")
    Observable<String> getMerchant(@QueryMap HashMap<String, String> params);

    //商家详情
    @POST("app/coupon/businfo")
    Observable<String> getMerchantDetail(@QueryMap HashMap<String, String> params);

    //商家banner
    @POST("app/coupon/shopbanner")
    Observable<String> getMerchantBanner(@QueryMap HashMap<String, String> params);

    //商家菜单
    @POST("App/coupon/class")
    Observable<String> getCityType(@QueryMap HashMap<String, String> params);

    //领券
    @POST("app/users/getcoupon")
    Observable<String> getCoupon(@QueryMap HashMap<String, String> params);

    /************* 优惠券 ******************/
    //已领取的优惠券
    @POST("app/users/mycoupon")
    Observable<String> getCouponsList(@QueryMap HashMap<String, String> params);


    /***********************  第5个装  ***********************/
    //秒卡消费记录
    @POST("app/card/consumptionlog")
    Observable<String> getAccountRecord(@QueryMap Map<String, String> params);

    //秒卡充值
    @POST("app/card/recharge")
    Observable<String> recharge(@QueryMap Map<String, String> params);

    //充值获取列表
    @POST("app/pay/getmoney")
    Observable<String> getRecharge(@QueryMap Map<String, String> params);


    /****************  通用接口  ****************/
    //微信支付
    @POST("app/pay/wechat_pay")
    Observable<String> wxPay(@QueryMap Map<String, String> params);

    //阿里支付
    @POST("app/pay/zfb_pay")
    Observable<String> aliPay(@QueryMap Map<String, String> params);






    //第一个装 验证登录
    @POST("app/index/record")
    Observable<String> auth(@QueryMap HashMap<String, String> params);



    //美食列表
    @POST("app/index/four_goods")
    Observable<String> cateHome(@QueryMap HashMap<String, String> params);

    //商品详情
    @POST("App/SpendMoney/goodsDetails")
    Observable<String> getGoodsDetail(@QueryMap HashMap<String, String> params);

    //优购汇
    @POST("APP/spend/translate")
    Observable<String> getGoodsList(@QueryMap Map<String, String> params);

    //优购汇菜单
    @POST("App/SpendMoney/category")
    Observable<String> getHomeType(@QueryMap Map<String, String> params);

    //在线下单
    @POST("App/SpendMoney/hdkcategoods")
    Observable<String> getHomeList(@QueryMap HashMap<String, String> params);

    //加油卡
    @POST("app/oilcard/getoil")
    Observable<String> oilCard(@QueryMap HashMap<String, String> params);

    //充油卡
    @POST("app/oilcard/recharge")
    Observable<String> oilCharge(@QueryMap HashMap<String, String> params);

    //修改加油卡
    @POST("app/oilcard/changeoilcard")
    Observable<String> addOilCard(@QueryMap HashMap<String, String> params);

    //我的加油卡
    @POST("app/oilcard/myoilcard")
    Observable<String> oilCardList(@QueryMap HashMap<String, String> params);

    //删除加油卡
    @POST("app/oilcard/deletecard")
    Observable<String> deleteOilCard(@QueryMap HashMap<String, String> params);

    //我的充油记录
    @POST("app/oilcard/myorderlist")
    Observable<String> getChargeRecode(@QueryMap HashMap<String, String> params);

    //话费列表
    @POST("app/oilcard/phonerecharge")
    Observable<String> telType(@QueryMap HashMap<String, String> params);

    //话费充值
    @POST("app/oilcard/rechargemobile")
    Observable<String> telCharge(@QueryMap HashMap<String, String> params);

    //获取缴费城市列表
    @POST("app/water/getregionlist")
    Observable<String> paymentCity(@QueryMap HashMap<String, String> params);
    
    //获取缴费单位
    @POST("app/water/list")
    Observable<String> paymentUnits(@QueryMap HashMap<String, String> params);

    // 绑定水电费户号
    @POST("app/water/binduser")
    Observable<String> bindPayment(@QueryMap HashMap<String, String> params);

    // 生成水电费订单
    @POST("app/water/addorder")
    Observable<String> createPaymentOrder(@QueryMap HashMap<String, String> params);

    // 缴费记录
    @POST("app/water/orderlist")
    Observable<String> paymentOrder(@QueryMap HashMap<String, String> params);
    
    // 获取用户是否已经绑定水电费
    @POST("app/water/is_bands")
    Observable<String> isFeesBind(@QueryMap HashMap<String, String> params);

    // 查询绑定的户号信息
    @POST("app/water/lookArrears")
    Observable<String> checkBindInfo(@QueryMap HashMap<String, String> params);

    // 商品兑换
    @POST("app/index/exchange")
    Observable<String> productConvert(@QueryMap Map<String, String> params);

    // 获取商品列表
    @POST("app/index/goods_vip")
    Observable<String> homeGoodThing(@QueryMap HashMap<String, String> params);

    // 六大特色
    @POST("app/index/twelve_goods")
    Observable<String> homeType(@QueryMap HashMap<String, String> params);

    // 获取会员分类
    @POST("app/index/vip_type")
    Observable<String> vipCate(@QueryMap HashMap<String, String> params);

    // 设置默认地址
    @POST("app/SharingUserAddress/set_address")
    Observable<String> setDefaultAddress(@QueryMap HashMap<String, String> params);

    // 获取列表地址
    @POST("app/SharingUserAddress/index")
    Observable<String> getAddress(@QueryMap HashMap<String, String> params);

    // 商品列表
    @POST("App/spend/translate")
    Observable<String> getShopList(@QueryMap HashMap<String, String> params);

    // 组队列表
    @POST("app/SharingGoods/index")
    Observable<String> getGroupList(@QueryMap HashMap<String, String> params);

    // 创建立即购买订单
    @POST("app/SharingOrder/go_order")
    Observable<String> createGroupOrder(@QueryMap HashMap<String, String> params);

    // 取消订单,超时订单接口
    @POST("app/SharingUserOrder/cancel")
    Observable<String> cancelOrder(@QueryMap HashMap<String, String> params);

    // 全民拼团订单详情
    @POST("app/SharingUserOrder/view")
    Observable<String> grouponOrderDetail(@QueryMap HashMap<String, String> params);

    // 全民拼团订单列表
    @POST("app/SharingUserOrder/orderlist")
    Observable<String> grouponOrder(@QueryMap HashMap<String, String> params);

    /**
     * Posts to SharingUserSpell/orderlist, a different path from the SharingUserOrder/orderlist
     * used by grouponOrder, despite the similar method names.
     */
    @POST("app/SharingUserSpell/orderlist")
    Observable<String> groupOrder(@QueryMap HashMap<String, String> params);

    // 拼团购商品详情
    @POST("app/SharingGoods/view")
    Observable<String> grouponDetail(@QueryMap HashMap<String, String> params);

    // 获取默认地址
    @POST("app/SharingOrder/getuseraddress")
    Observable<String> getDefaultAddress(@QueryMap HashMap<String, String> params);

    // 拼团订单获奖状态
    @POST("app/SharingUserOrder/winning")
    Observable<String> checkPayStatus(@QueryMap HashMap<String, String> params);

    // 订单确认收货
    @POST("app/SharingUserOrder/confirm")
    Observable<String> receiving(@QueryMap HashMap<String, String> params);

    // 退款申请接口
    @POST("app/SharingUserOrder/apply_refund")
    Observable<String> refund(@QueryMap HashMap<String, String> params);

    //获取物流信息
    @POST("app/SharingUserOrder/express")
    Observable<String> getExpressDetail(@QueryMap HashMap<String, String> params);

    // 获取积分兑换商品
    @POST("app/index/exchange_goods")
    Observable<String> getScoreList(@QueryMap Map<String, String> params);

    // 获取积分明细
    @POST("app/index/integral_detailed")
    Observable<String> getScoreRecord(@QueryMap Map<String, String> params);

    // 叮当卡兑换
    @POST("app/main/update_user")
    Observable<String> updateOrder(@QueryMap Map<String, String> params);

    // 获取用户信息
    @POST("App/Main/show")
    Observable<String> userInfo(@QueryMap Map<String, String> params);

    // 上传用户名
    @POST("App/Userdata/username")
    Observable<String> changeName(@QueryMap Map<String, String> map);

    // 小居list获取
    @POST("app/xiaoju/view")
    Observable<String> juOilDetail(@QueryMap HashMap<String, String> params);

    // 获取抽奖列表
    @POST("app/index/luck")
    Observable<String> getLotteryList(@QueryMap Map<String, String> params);

    // 获取获奖列表
    @POST("app/index/luck_list")
    Observable<String> lottery(@QueryMap Map<String, String> params);

    // 获取验证码
    @POST("app/login/send")
    Observable<String> verify(@QueryMap Map<String, String> params);

    // 找回密码
    @POST("App/login/findpwd")
    Observable<String> forgetPassword(@QueryMap Map<String, String> params);

    // 签到
    @POST("app/index/sine")
    Observable<String> sign(@QueryMap Map<String, String> params);

    // 客户登录
    @POST("app/login/login")
    Observable<String> loginByPwd(@QueryMap Map<String, String> params);

    // 快速登录
    @POST("app/login/quick_login")
    Observable<String> loginByFast(@QueryMap Map<String, String> params);

    // 注册
    @POST("app/login/registers")
    Observable<String> register(@QueryMap Map<String, String> params);

    // 注销账号
    @POST("app/login/cancellation")
    Observable<String> logout(@QueryMap HashMap<String, String> params);

    // 我的加油记录
    @POST("app/oil/my_oil")
    Observable<String> getNativeRecord(@QueryMap HashMap<String, String> params);

    // 加油站列表
    @POST("app/oil/newlist_data")
    Observable<String> nativeOil(@QueryMap HashMap<String, String> params);

    // 加油站详情
    @POST("app/oil/view")
    Observable<String> nativeOilDetail(@QueryMap HashMap<String, String> params);

    // 加油支付
    @POST("app/oil/pay")
    Observable<String> nativeOilPay(@QueryMap HashMap<String, String> params);

    // 结合所有参数
    @POST("app/oil/where_data")
    Observable<String> nativeOilType(@QueryMap HashMap<String, String> params);

    // 主页主页分类 主页8个分类 分类跳转的参数跟之前的一样
    @POST("App/index/category")
    Observable<String> homeCate(@QueryMap HashMap<String, String> params);

    // 版本控制
    @POST("App/System/control")
    Observable<String> getVersion(@QueryMap HashMap<String, String> params);

    // get the advertisement
    @POST("app/index/pangolin")
    Observable<String> adShow(@QueryMap HashMap<String, String> params);

    /**
     * Accepts any Map. The response is returned as raw text, like the other String endpoints.
     */
    @POST("App/Team/my_team_list_new")
    Observable<String> getMarket(@QueryMap Map<String, String> params);

    /**
     * Resolved like the other relative paths, so under a base URL with its own path segment it
     * lands below that segment.
     */
    @POST("App/Team/share_bill_new")
    Observable<String> getInvitePic(@QueryMap Map<String, String> params);

    /**
     * The only method typed Observable<Object> and the only path without an app prefix. Its
     * element type is whatever the registered converter produces for Object, and the
     * message-taking RxJavaManager.http overload calls toString on that object.
     */
    @POST("Teacherlogin/login")
    Observable<Object> login(@QueryMap Map<String, String> params);

    /**
     * The capital T in app/Ticket is sent as written.
     */
    @POST("app/Ticket/aircraft")
    Observable<String> aircraft(@QueryMap HashMap<String, String> params);

    /**
     * The values to register travel in the query map like every argument here, so they appear in
     * the request URL rather than in a body.
     */
    @POST("app/push/updatecid")
    Observable<String> upClientId(@QueryMap HashMap<String, String> params);

    /**
     * Retrofit URL-encodes the keys and values of the map before sending, since the map is not
     * marked as already encoded.
     */
    @POST("app/push/updatepush")
    Observable<String> updatePush(@QueryMap HashMap<String, String> params);

    /**
     * Takes HashMap, so a call with no arguments still needs an empty HashMap; null is rejected.
     */
    @POST("app/push/is_haveing")
    Observable<String> hasNotice(@QueryMap HashMap<String, String> params);

    /**
     * Each subscription sends a new request, so subscribing twice to the returned Observable
     * repeats the delete.
     */
    @POST("app/push/del")
    Observable<String> deleteNotice(@QueryMap HashMap<String, String> params);

    /**
     * Uses App/main with a capital A, while bindAli just below uses app/main; both are sent as
     * written.
     */
    @POST("App/main/withdraw_money")
    Observable<String> withDraw(@QueryMap HashMap<String, String> params);

    //绑定支付宝
    @POST("app/main/bind_alipay")
    Observable<String> bindAli(@QueryMap HashMap<String, String> params);

    /**
     * Shares the app/push prefix with upClientId, updatePush, hasNotice and deleteNotice, so all
     * five resolve under the same base when taken from one service.
     */
    @POST("app/push/pushlist")
    Observable<String> pushNotice(@QueryMap HashMap<String, String> params);

    /**
     * A separate path from the ones used by homeBanner and getMainBanner; the three return
     * separate responses.
     */
    @POST("app/index/notice_banner")
    Observable<String> homePics(@QueryMap HashMap<String, String> params);

    /**
     * Has no leading slash, so it is resolved relative to the base like the other paths.
     */
    @POST("app/youfind/neworder")
    Observable<String> getOrder(@QueryMap HashMap<String, String> params);

    /**
     * app/newpay/zfb_pay is a different path from aliPay's app/pay/zfb_pay, so the two methods
     * send separate requests.
     */
    @POST("app/newpay/zfb_pay")
    Observable<String> chargeWithAli(@QueryMap HashMap<String, String> params);

    /**
     * Likewise, app/newpay/wechat_pay is a different path from wxPay's app/pay/wechat_pay.
     */
    @POST("app/newpay/wechat_pay")
    Observable<String> chargeWithWx(@QueryMap HashMap<String, String> params);

    /**
     * Posts to app/index/centerad under whichever base URL the service was built with.
     */
    @POST("app/index/centerad")
    Observable<String> getMainBanner(@QueryMap HashMap<String, String> params);

    // 首页推荐
    @POST("app/index/new_boutiques")
    Observable<String> getMainRecommend(@QueryMap HashMap<String, String> params);

    // 景点banner
    @POST("app/travel/banner")
    Observable<String> scenicBanner(@QueryMap HashMap<String, String> params);

    //景点列表
    @POST("app/newtravel/sceniclist")
    Observable<String> scenicList(@QueryMap HashMap<String, String> params);

    //城市列表
    @POST("app/newtravel/citylist")
    Observable<String> scenicCityList(@QueryMap HashMap<String, String> params);

    //购票
    @POST("app/travel/money")
    Observable<String> scenicPrice(@QueryMap HashMap<String, String> params);

    //购票订单
    @POST("app/travel/renew")
    Observable<String> scenicPay(@QueryMap HashMap<String, String> params);

    /**
     * Uses the app/travel prefix; the scenic methods after it mix app/travel and app/newtravel
     * paths.
     */
    @POST("app/travel/text")
    Observable<String> telHint(@QueryMap HashMap<String, String> params);

    //预约新接口
    @POST("app/newtravel/appointment")
    Observable<String> reserveTicket(@QueryMap HashMap<String, String> params);

    //景点详情
    @POST("app/newtravel/scenicinfo")
    Observable<String> scenicDetail(@QueryMap HashMap<String, String> params);

    //景点购票
    @POST("app/newtravel/buycard")
    Observable<String> scenicBuy(@QueryMap HashMap<String, String> params);

    //报名记录
    @POST("app/travel/appointmentlist")
    Observable<String> subscribeRecode(@QueryMap HashMap<String, String> params);

    //导游扫
    @POST("app/newtravel/add_record")
    Observable<String> scenicVerify(@QueryMap HashMap<String, String> params);

    //我的景点
    @POST("app/newtravel/mycenter")
    Observable<String> scenicInfo(@QueryMap HashMap<String, String> params);

    //取消预约
    @POST("app/travel/cancelappointment")
    Observable<String> unRegisterSubscribe(@QueryMap HashMap<String, String> params);

    //预约
    @POST("app/travel/appointment")
    Observable<String> subscribeScenic(@QueryMap HashMap<String, String> params);

    //月份景点
    @POST("app/newtravel/date")
    Observable<String> scenicDate(@QueryMap HashMap<String, String> params);

    //优惠景点详情
    @POST("app/newtravel/discount_scenic_info")
    Observable<String> scenicLowDetail(@QueryMap HashMap<String, String> params);

    //新导游
    @POST("/app/newtravel/guide")
    Observable<String> scenicGuide(@QueryMap HashMap<String, String> params);

    //视频套餐
    @POST("app/video/type_index")
    Observable<String> mediaProduct(@QueryMap HashMap<String, String> params);

    //统筹充值
    @POST("/app/video/recharge")
    Observable<String> mediaRecharge(@QueryMap HashMap<String, String> params);
}
