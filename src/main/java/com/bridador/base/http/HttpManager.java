/*
 * Sends the app's server requests through RxJavaManager and hands each one to that manager for
 * execution. Each public method packs its arguments into a fresh HashMap of string fields (or, for
 * image upload, a multipart form), asks the API object from getApi() for the matching Observable,
 * and passes it to an overload of RxJavaManager.http with a tag string and the caller's
 * RxJavaCallBack. None of these methods returns a result: every one is void, and whatever comes
 * back is handled inside RxJavaManager and the callback. The http overloads take one of three
 * shapes after the tag: a String text, a boolean flag, or nothing. Most calls use the default
 * getApi(). A few pass a base address string instead. int arguments such as page are turned into
 * decimal strings before they go into a map.
 */
package com.bridador.base.http;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * The only instance state is the RxJavaManager reference set in the constructor. Each request
 * method builds its own map or form, so concurrent calls from different screens share no request
 * fields through this object. Activities are only passed through to http and are never stored in a
 * field here.
 */
public class HttpManager {
    /**
     * Holds the lazily created shared instance that getInstance() returns. The annotation switches
     * off Android lint's static-field-leak check for this field. The class keeps no Activity in a
     * field, so the Activity arguments are not held here after a call returns.
     */
    @SuppressLint("StaticFieldLeak")
    private static HttpManager mHttpManager;

    /**
     * Taken from RxJavaManager.getInstance() once, when this object is built. Every request method
     * reads both the API object and the http dispatcher from this reference, so all requests in
     * the class go through the same manager.
     */
    private RxJavaManager sRxJavaManager;

    /**
     * Returns the object stored in mHttpManager, creating it when the field is still null. The
     * null test runs before the lock is taken. Only the constructor call runs inside the block
     * synchronized on HttpManager.class. After the first successful call, the stored object is
     * returned without entering the lock.
     */
    public static HttpManager getInstance() {
        if (mHttpManager == null) {
            synchronized (HttpManager.class) {
                mHttpManager = new HttpManager();
            }
        }
        return mHttpManager;
    }

    /**
     * Private, so outside code can get an instance only through getInstance(). RxJavaManager is
     * looked up once here, and later request methods reuse that reference instead of fetching it
     * on every call.
     */
    private HttpManager() {
        sRxJavaManager = RxJavaManager.getInstance();
    }

    /**
     * 登录
     */
    public void login(Activity activity, String mobile,
                      String pass, String type, RxJavaCallBack rxJavaCallBack) {
        // Unlike the other request methods, which get an Observable of String, this one gets an
        // Observable of Object from the API. The map is passed to getApi().login() first and
        // filled with mobile and pass afterwards. Because it is the same HashMap object, anything
        // that reads the map after these puts sees both fields. The type argument is not sent as a
        // field; it becomes the tag in the String-text overload of http.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<Object> mObservable = sRxJavaManager.getApi().login(mMap);
        mMap.put("mobile", mobile);
        mMap.put("pass", pass);
        // The third argument is the caller's type string, passed on unchanged. The fourth is a
        // fixed String text, which selects the text-taking overload rather than the boolean one.
        sRxJavaManager.http(activity, mObservable, type, "登录中..", rxJavaCallBack);
    }

    /**
     * 获取用户信息
     */
    public void userInfo(Activity activity, String token,
                         String type, RxJavaCallBack rxJavaCallBack) {
        // Sends only token, added after the Observable is built but into the same map object. The
        // boolean overload of http is called with false, and the caller's type string is the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().userInfo(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, type, false, rxJavaCallBack);
    }

    /**
     * 获取账单
     */
    public void getAccountRecord(Activity activity, String token,
                                 int page, String type, RxJavaCallBack rxJavaCallBack) {
        // page is sent as its decimal text; for example, page 2 is stored as "2". token and page
        // go into the map after getAccountRecord(mMap) has already received it, so the API method
        // and this code share that one map instance.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getAccountRecord(mMap);
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中", rxJavaCallBack);
    }

    /**
     * 上传图片
     */
    public void uploadImages(Activity activity, String token, String url,
                             RxJavaCallBack rxJavaCallBack) {
        // Builds a multipart form instead of a string map. setType(MultipartBody.FORM) gives the
        // body the multipart/form-data type, so the file and the token travel as separate parts of
        // one request.
        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM);
        // The url parameter is treated as a local file path and wrapped in a File. File.getName()
        // later yields the last path segment as the upload file name; a path ending in
        // /img/face.jpg gives face.jpg.
        File file = new File(url);
        mBuilder.addFormDataPart("avatar",
                file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // token is added as a plain text part of the same form, after the file part, so a single
        // request carries both.
        mBuilder.addFormDataPart("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().uploadImages(mBuilder.build());
        // The tag is fixed to avatar, the same as in the File overload further down, so the tag
        // alone does not tell a callback which overload sent the request. The boolean overload is
        // used with false.
        sRxJavaManager.http(activity, mObservable, "avatar", false, rxJavaCallBack);
    }

    /**
     * 获取满减商品列表
     */
    public void getScoreList(Activity activity, int page, String type,
                             RxJavaCallBack rxJavaCallBack) {
        // Sends only page, with no token. This is one of the methods that use the four-argument
        // http overload, which takes neither a text nor a flag after the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getScoreList(mMap);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, rxJavaCallBack);
    }

    /**
     * 获取记录
     */
    public void getScoreRecord(Activity activity, String token, int page,
                               String type, RxJavaCallBack rxJavaCallBack) {
        // token and page are both added after the Observable is created; for example, page 1 goes
        // out as "1". The four-argument http overload is used with the caller's type as the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getScoreRecord(mMap);
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, rxJavaCallBack);
    }


    /**
     * 兑换
     */
    public void productConvert(Activity activity, String token, String phoneNum, String address,
                               String id, RxJavaCallBack rxJavaCallBack) {
        // num is always "1", so each call asks for a single item. The id argument goes out under
        // exchange_id and phoneNum under phone. The tag is the fixed string convert, so the caller
        // cannot choose it.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().productConvert(mMap);
        mMap.put("exchange_id", id);
        mMap.put("phone", phoneNum);
        mMap.put("address", address);
        mMap.put("num", "1");
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "convert", "兑换中..", rxJavaCallBack);
    }


    /**
     * 上传头像
     */
    public void uploadImages(Activity activity, String token, File file,
                             RxJavaCallBack rxJavaCallBack) {
        // Builds the same form as the path overload above but takes a File directly, so no path is
        // converted. If file is null, file.getName() throws before any request is built. The part
        // names avatar and token, and the tag avatar, match the other overload.
        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                //表单类型
                .setType(MultipartBody.FORM);
        mBuilder.addFormDataPart("avatar", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        mBuilder.addFormDataPart("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().uploadImages(mBuilder.build());
        sRxJavaManager.http(activity, mObservable, "avatar", false, rxJavaCallBack);
    }

    /**
     * 修改昵称
     */
    public void changeName(Activity activity, String token, String name,
                           RxJavaCallBack rxJavaCallBack) {
        // name is sent under nick_name together with token. The tag passed to http is the empty
        // string, so callers do not set a tag for this request.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().changeName(mMap);
        mMap.put("token", token);
        mMap.put("nick_name", name);
        sRxJavaManager.http(activity, mObservable, "", "正在修改..", rxJavaCallBack);
    }

    /**
     * 获取分享二维码和图片
     */
    public void getInvitePic(Activity activity, String token,
                             RxJavaCallBack rxJavaCallBack) {
        // Sends only token and uses the String-text overload with an empty tag, the same empty tag
        // that changeName uses.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getInvitePic(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "", "加载中..", rxJavaCallBack);
    }

    /**
     * 获取市场列表
     */
    public void getMarket(Activity activity, String token,
                          String marketType, int page, String type, RxJavaCallBack rxJavaCallBack) {
        // There are two type-like arguments. marketType is sent to the server as the type field.
        // The type parameter never enters the map; it is only the tag handed to http.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMarket(mMap);
        mMap.put("token", token);
        mMap.put("type", marketType);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }

    /**
     * 签到
     */
    public void sign(Activity activity, String token, String type, RxJavaCallBack rxJavaCallBack) {
        // Here token is put before the Observable is built, while several other methods fill the
        // map afterwards. In both orders the API method receives this same map object.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().sign(mMap);
        sRxJavaManager.http(activity, mObservable, type, "签到中..", rxJavaCallBack);
    }



    /**
     * 获取验证码
     */
    public void verify(Activity activity, String mobile, String type, RxJavaCallBack rxJavaCallBack) {
        // Unlike most methods, the type parameter here is sent to the server as a form field next
        // to phone, and is not used as the tag. The tag is the fixed string verify.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().verify(mMap);
        mMap.put("phone", mobile);
        mMap.put("type", type);
        sRxJavaManager.http(activity, mObservable, "verify", "发送中..", rxJavaCallBack);
    }

    /**
     * 获取最新版本
     */
    public void getVersion(Activity activity, String versions, RxJavaCallBack rxJavaCallBack) {
        // versions carries the version string the caller supplies. The four-argument http overload
        // is used with the fixed tag get_version.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getVersion(mMap);
        mMap.put("versions", versions);
        sRxJavaManager.http(activity, mObservable, "get_version", rxJavaCallBack);
    }

    /**
     * 快捷登录
     */
    public void loginByFast(Activity activity, String phone, String code,
                            String cid, RxJavaCallBack rxJavaCallBack) {
        // code goes under captcha and cid under cid. equipment is always the literal "1".
        // upClientId sends the same cid and equipment pair. The tag is login-fast, and the
        // four-argument http overload is used.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().loginByFast(mMap);
        mMap.put("phone", phone);
        mMap.put("captcha", code);
        mMap.put("cid", cid);
        mMap.put("equipment", "1");
        sRxJavaManager.http(activity, mObservable, "login-fast", rxJavaCallBack);
    }

    /**
     * 账号密码登录
     */
    public void loginByPwd(Activity activity, String phone, String pwd, RxJavaCallBack rxJavaCallBack) {
        // pwd goes under pass, the same key that login() uses, but through a different API method,
        // loginByPwd. The tag is login-pwd.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().loginByPwd(mMap);
        mMap.put("phone", phone);
        mMap.put("pass", pwd);
        sRxJavaManager.http(activity, mObservable, "login-pwd", rxJavaCallBack);
    }

    /**
     * 注册
     */
    public void register(Activity activity, String phone, String pwd,
                         String code, String type, RxJavaCallBack rxJavaCallBack) {
        // The single pwd argument fills both password and repassword, so the two fields sent
        // always match. The type parameter is only the tag, not a form field.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().register(mMap);
        mMap.put("phone", phone);
        mMap.put("password", pwd);
        mMap.put("repassword", pwd);
        mMap.put("captcha", code);
        sRxJavaManager.http(activity, mObservable, type, "注册中..", rxJavaCallBack);
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(Activity activity, String phone, String pass,
                               String code, RxJavaCallBack rxJavaCallBack) {
        // Sends the same four keys as register, with pass repeated as repassword, but through the
        // API's forgetPassword. The tag is the literal register rather than a caller-supplied
        // value.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().forgetPassword(mMap);
        mMap.put("phone", phone);
        mMap.put("password", pass);
        mMap.put("repassword", pass);
        mMap.put("captcha", code);
        sRxJavaManager.http(activity, mObservable, "register", "正在修改..", rxJavaCallBack);
    }

    /**
     * 充值
     */
    public void recharge(Activity activity, String token, String code, String pwd,
                         String type, RxJavaCallBack rxJavaCallBack) {
        // code is sent as card_number and pwd as card_password, alongside token. The caller's type
        // becomes the tag for the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().recharge(mMap);
        mMap.put("token", token);
        mMap.put("card_number", code);
        mMap.put("card_password", pwd);
        sRxJavaManager.http(activity, mObservable, type, "正在激活..", rxJavaCallBack);
    }

    /**
     * 首页头部图标标签
     */
    public void getHomeType(Activity activity, String type, RxJavaCallBack rxJavaCallBack) {
        // The type parameter here is sent as goods_type and is not the tag. The tag is the literal
        // string "type". The map is filled before getHomeType receives it.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("goods_type", type);
        Observable<String> mObservable = sRxJavaManager.getApi().getHomeType(mMap);
        sRxJavaManager.http(activity, mObservable, "type", false, rxJavaCallBack);
    }

    /**
     * 首页综合搜索
     */
    public void getGoodsTypeAllList(Activity activity, String token, String keyWord,
                                    String goodsType, String cateId, int page, String type,
                                    RxJavaCallBack rxJavaCallBack) {
        // Forwards to the API's getGoodsList, not a method named after this one. All five fields
        // are put before the call; for example, page 3 becomes "3". HashMap accepts null values,
        // so a null keyWord or cateId is stored as a null entry rather than rejected here.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("keyword", keyWord);
        mMap.put("goods_type", goodsType);
        mMap.put("cate_id", cateId);
        mMap.put("page", String.valueOf(page));
        Observable<String> mObservable = sRxJavaManager.getApi().getGoodsList(mMap);
        sRxJavaManager.http(activity, mObservable, type, rxJavaCallBack);
    }


    /**
     * 刮刮乐获取奖项分类列表
     */
    public void getLotteryList(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map, so no user fields go out. The tag list is also used by getAddress,
        // so a callback shared by both cannot tell them apart by tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getLotteryList(mMap);
        sRxJavaManager.http(activity, mObservable, "list", false, rxJavaCallBack);
    }

    /**
     * 刮刮乐点击购买
     */
    public void lottery(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token and uses the boolean overload with false under the fixed tag lottery.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().lottery(mMap);
        sRxJavaManager.http(activity, mObservable, "lottery", false, rxJavaCallBack);
    }


    /**
     * 活动支付成功后更新订单状态
     */
    public void updateOrder(Activity activity, String token, String sessionkey, RxJavaCallBack rxJavaCallBack) {
        // sessionkey is sent under the key sessionkey together with token. The tag is session_key,
        // with an underscore, which differs from the field key.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("sessionkey", sessionkey);
        Observable<String> mObservable = sRxJavaManager.getApi().updateOrder(mMap);
        sRxJavaManager.http(activity, mObservable, "session_key", false, rxJavaCallBack);
    }


    /**
     * 微信支付
     */
    public void wxPay(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token, added after wxPay(mMap) is created. The tag is wx, and a fixed text
        // goes to the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().wxPay(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "wx", "打开微信中..", rxJavaCallBack);
    }

    /**
     * 支付宝支付
     */
    public void aliPay(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Built the same way as wxPay but through the API's aliPay, with the tag ali and its own
        // fixed text.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().aliPay(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "ali", "支付宝打开中..", rxJavaCallBack);
    }

    /**
     * 获取充值信息
     */
    public void getRecharge(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map with no token. The tag is money, and a text is passed to the
        // String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getRecharge(mMap);
        sRxJavaManager.http(activity, mObservable, "money", "加载中..", rxJavaCallBack);
    }

    /**
     * 充值入账记录
     */
    public void getAccount(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token through the boolean overload with false. The tag is account.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().getAccount(mMap);
        sRxJavaManager.http(activity, mObservable, "account", false, rxJavaCallBack);
    }

    /**
     * 商品分类栏
     */
    public void getTabCate(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map and uses the fixed tag tab_cate with the boolean overload set to
        // false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getTabCate(mMap);
        sRxJavaManager.http(activity, mObservable, "tab_cate", false, rxJavaCallBack);
    }

    /**
     * 主页推荐类型
     */
    public void getMainRecommend(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // is_show and have_water are both the fixed value "1". They are put after
        // getMainRecommend(mMap) has received the map, so they reach it through the shared map
        // object rather than being passed in separately.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMainRecommend(mMap);
        mMap.put("is_show", "1");
        mMap.put("have_water", "1");
        sRxJavaManager.http(activity, mObservable, "recommend_cate", false, rxJavaCallBack);
    }

    /**
     * 主页推荐banner
     */
    public void getMainBanner(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map and uses the tag recommend_banner with the boolean overload set to
        // false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMainBanner(mMap);
        sRxJavaManager.http(activity, mObservable, "recommend_banner", false, rxJavaCallBack);
    }

    /**
     * 会员推荐
     */
    public void getRecommend(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // isiphone is always the literal "3", and it is the only field sent. The tag is recommend.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("isiphone", "3");
        Observable<String> mObservable = sRxJavaManager.getApi().getRecommend(mMap);
        sRxJavaManager.http(activity, mObservable, "recommend", false, rxJavaCallBack);
    }

    /**
     * 今日推荐商品列表
     */
    public void getRecommendList(Activity activity, String token, int page,
                                 String type, RxJavaCallBack rxJavaCallBack) {
        // sort is always "0". page is converted to decimal; for example, page 4 becomes "4".
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("page", String.valueOf(page));
        mMap.put("sort", "0");
        mMap.put("token", token);
        // getApi is given an explicit base address string here instead of the default. This
        // request therefore goes to a different base than the methods that call getApi() with no
        // argument.
        Observable<String> mObservable = sRxJavaManager
                .getApi("http://shop-api.example/").getRecommendList(mMap);
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }

    /**
     * 商品分类 获取当前分类下面的二级分类
     */
    public void getMainCateDetail(Activity activity, String id,
                                  RxJavaCallBack rxJavaCallBack) {
        // Sends only id, without a token. The tag is cate_detail, and a text goes to the
        // String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("id", id);
        Observable<String> mObservable = sRxJavaManager.getApi()
                .getMainCateDetail(mMap);
        sRxJavaManager.http(activity, mObservable, "cate_detail", "加载中..", rxJavaCallBack);
    }

    /**
     * 获取充值油卡分类
     */
    public void telType(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token. The tag is tel_type, used with the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().telType(mMap);
        sRxJavaManager.http(activity, mObservable, "tel_type", "加载中..", rxJavaCallBack);
    }


    /**
     * 获取油卡充值金额
     */
    public void telCharge(Activity activity, String token, String providerId,
                          String telValue, RxJavaCallBack rxJavaCallBack) {
        // providerId goes under id and telValue under phone. version is always the literal "1.9";
        // it is not read from any argument or field.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("id", providerId);
        mMap.put("phone", telValue);
        mMap.put("version", "1.9");
        Observable<String> mObservable = sRxJavaManager.getApi().telCharge(mMap);
        sRxJavaManager.http(activity, mObservable, "tel_charge", "正在发送请求..", rxJavaCallBack);
    }



    /**
     * 支付宝充值
     */
    public void chargeWithAli(Activity activity, String token, String type,
                              String oilorderId, RxJavaCallBack rxJavaCallBack) {
        // type and oilorderId are sent as type and oilorderid. chargeWithWx below builds an
        // identical map and differs only in the API method, the tag and the text.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("type", type);
        mMap.put("oilorderid", oilorderId);
        Observable<String> mObservable = sRxJavaManager.getApi().chargeWithAli(mMap);
        sRxJavaManager.http(activity, mObservable, "charge_ali", "正在打开支付宝..", rxJavaCallBack);
    }

    /**
     * 微信充值
     */
    public void chargeWithWx(Activity activity, String token, String type,
                             String oilorderId, RxJavaCallBack rxJavaCallBack) {
        // Same three fields as chargeWithAli, routed to the API's chargeWithWx with the tag
        // charge_wx.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("type", type);
        mMap.put("oilorderid", oilorderId);
        Observable<String> mObservable = sRxJavaManager.getApi().chargeWithWx(mMap);
        sRxJavaManager.http(activity, mObservable, "charge_wx", "正在打开微信..", rxJavaCallBack);
    }
    /**
     * 获取加油列表
     */
    public void oilCardList(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token. Its tag oil_list differs from the oil_card tag that oilCard() uses, so
        // callbacks can tell the two list requests apart.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().oilCardList(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_list", "加载中..", rxJavaCallBack);
    }

    /**
     * 删除油卡
     */
    public void deleteOilCard(Activity activity, String token, String cardid, RxJavaCallBack rxJavaCallBack) {
        // cardid identifies the card to remove. The tag is oil_delete, used with the String-text
        // overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("cardid", cardid);
        Observable<String> mObservable = sRxJavaManager.getApi().deleteOilCard(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_delete", "正在删除..", rxJavaCallBack);
    }

    /**
     * 添加油卡
     */
    public void addOilCard(Activity activity, String token, String cardnum, String username,
                           String cardtype, String mobile, String cardid, RxJavaCallBack rxJavaCallBack) {
        // Six fields are sent. username goes under user_name, and the other parameters keep their
        // own names as keys. The tag is oil_add.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("cardnum", cardnum);
        mMap.put("user_name", username);
        mMap.put("cardtype", cardtype);
        mMap.put("mobile", mobile);
        mMap.put("cardid", cardid);
        Observable<String> mObservable = sRxJavaManager.getApi().addOilCard(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_add", "正在添加..", rxJavaCallBack);
    }

    /**
     * 获取油卡列表
     */
    public void oilCard(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token, through the API's oilCard rather than oilCardList, with the tag
        // oil_card.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().oilCard(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_card", "正在加载..", rxJavaCallBack);
    }

    /**
     * 油卡充值
     */
    public void oilCharge(Activity activity, String token, String id, String oilCardId, RxJavaCallBack rxJavaCallBack) {
        // id is sent under id and oilCardId under cardid, the same key that deleteOilCard and
        // addOilCard use for their card argument.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("id", id);
        mMap.put("cardid", oilCardId);
        Observable<String> mObservable = sRxJavaManager.getApi().oilCharge(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_charge", "正在发送请求..", rxJavaCallBack);
    }

    /**
     * 油卡充值获取记录
     */
    public void getChargeRecode(Activity activity, String token,
                                String rechargetype, int page, String type, RxJavaCallBack rxJavaCallBack) {
        // rechargetype is passed through as given, and page is turned into decimal text. The
        // caller's type is the tag.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("rechargetype", rechargetype);
        mMap.put("page", String.valueOf(page));
        Observable<String> mObservable = sRxJavaManager.getApi().getChargeRecode(mMap);
        sRxJavaManager.http(activity, mObservable, type, "正在获取记录..", rxJavaCallBack);
    }

    /**
     * 景区门票顶部banner
     */
    public void scenicBanner(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token. It uses the tag banner, which differs from the tags home_banner and
        // merchant_banner used by the other banner requests.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicBanner(mMap);
        sRxJavaManager.http(activity, mObservable, "banner", false, rxJavaCallBack);
    }

    /**
     * 景区列表筛选
     */
    public void scenicList(Activity activity, String token, String province,
                           String cityId, String lat, String lng, String keyWord, int page,
                           String type, RxJavaCallBack rxJavaCallBack) {
        // cityId goes under city, and lat, lng and keyword are passed as strings without any
        // conversion here. page 1 becomes "1".
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("province", province);
        mMap.put("city", cityId);
        mMap.put("lat", lat);
        mMap.put("lng", lng);
        mMap.put("keyword", keyWord);
        mMap.put("page", String.valueOf(page));
        Observable<String> mObservable = sRxJavaManager.getApi().scenicList(mMap);
        // This is the only call in the class that passes true to the boolean http overload; every
        // other boolean call passes false.
        sRxJavaManager.http(activity, mObservable, type, true, rxJavaCallBack);
    }

    /**
     * 景区区域筛选
     */
    public void scenicCityList(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag city_list and the boolean overload set to false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicCityList(mMap);
        sRxJavaManager.http(activity, mObservable, "city_list", false, rxJavaCallBack);
    }

    /**
     * 景区信息
     */
    public void scenicInfo(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag scenic_info and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicInfo(mMap);
        sRxJavaManager.http(activity, mObservable, "scenic_info", false, rxJavaCallBack);
    }

    /**
     * 获取支付方式
     */
    public void scenicPay(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag scenic_pay and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicPay(mMap);
        sRxJavaManager.http(activity, mObservable, "scenic_pay", false, rxJavaCallBack);
    }

    /**
     * 订单提交
     */
    public void scenicBuy(Activity activity, String token, String name, String type,
                          String idNum, RxJavaCallBack rxJavaCallBack) {
        // name is sent as rename and the type parameter as sex, so here type is a form field
        // rather than a tag. The tag is scenic_buy.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("rename", name);
        mMap.put("sex", type);
        mMap.put("idnum", idNum);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicBuy(mMap);
        sRxJavaManager.http(activity, mObservable, "scenic_buy", false, rxJavaCallBack);
    }

    /**
     * 景区预约
     */
    public void subscribeScenic(Activity activity, String token, String time, String id,
                                RxJavaCallBack rxJavaCallBack) {
        // time and id are sent as they are, along with token. The tag subscribe is used with the
        // String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("time", time);
        mMap.put("id", id);
        Observable<String> mObservable = sRxJavaManager.getApi().subscribeScenic(mMap);
        sRxJavaManager.http(activity, mObservable, "subscribe", "预约中..", rxJavaCallBack);
    }
    /**
     * Sends only token to the API's subscribeRecode. It uses the tag scenic_recode with the
     * boolean overload set to false.
     */
    public void subscribeRecode(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().subscribeRecode(mMap);
        sRxJavaManager.http(activity, mObservable, "scenic_recode", false, rxJavaCallBack);
    }

    /**
     * Sends only token to the API's unRegisterSubscribe, with the tag un_register and the flag
     * false.
     */
    public void unRegisterSubscribe(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().unRegisterSubscribe(mMap);
        sRxJavaManager.http(activity, mObservable, "un_register", false, rxJavaCallBack);
    }
    /**
     * 注销
     */
    public void logout(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token. The tag logout is used with the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().logout(mMap);
        sRxJavaManager.http(activity, mObservable, "logout", "正在注销..", rxJavaCallBack);
    }

    /**
     * 首页顶部分类
     */
    public void homeCate(Activity activity, RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map with the tag home_cate and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().homeCate(mMap);
        sRxJavaManager.http(activity, mObservable, "home_cate", false, rxJavaCallBack);
    }
    /**
     * 首页顶部banner
     */
    public void homeBanner(Activity activity, String token, RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag home_banner and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().homeBanner(mMap);
        sRxJavaManager.http(activity, mObservable, "home_banner", false, rxJavaCallBack);
    }

    /**
     * 首页门票推荐
     */
    public void homeList(Activity activity, String token, int page, String type,RxJavaCallBack rxJavaCallBack) {
        // page is converted to decimal; page 2 becomes "2". The caller's type is the tag, and the
        // boolean overload is used with false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        Observable<String> mObservable = sRxJavaManager.getApi().homeList(mMap);
        sRxJavaManager.http(activity, mObservable, type, false, rxJavaCallBack);
    }

    /**
     * 厚薄人生
     */
    public void homeGoodThing(Activity activity,RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map and uses the tag home_good with the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().homeGoodThing(mMap);
        sRxJavaManager.http(activity, mObservable, "home_good", false, rxJavaCallBack);
    }

    /**
     * 航拍
     */
    public void aircraft(Activity activity,String token,RxJavaCallBack rxJavaCallBack) {
        // type is always the literal "2", sent next to token. The tag is aircraft.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("type", "2");
        Observable<String> mObservable = sRxJavaManager.getApi().aircraft(mMap);
        sRxJavaManager.http(activity, mObservable, "aircraft", false, rxJavaCallBack);
    }

    /**
     * 航拍使用说明
     */
    public void telHint(Activity activity,RxJavaCallBack rxJavaCallBack) {
        // Sends an empty map to the API's telHint. The tag is hint.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().telHint(mMap);
        sRxJavaManager.http(activity, mObservable, "hint", false, rxJavaCallBack);
    }

    /**
     * 景区详情
     */
    public void scenicDetail(Activity activity,String token,String scenicId,String lat,
                             String lng,RxJavaCallBack rxJavaCallBack) {
        // scenicId is sent under scenic_id together with lat and lng. The tag is normal_price, and
        // the four-argument overload is used.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("scenic_id", scenicId);
        mMap.put("lat", lat);
        mMap.put("lng", lng);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicDetail(mMap);
        sRxJavaManager.http(activity, mObservable, "normal_price",rxJavaCallBack);
    }

    /**
     * 景区景点详情
     */
    public void scenicLowDetail(Activity activity,String token,String scenicId,String lat,
                             String lng,RxJavaCallBack rxJavaCallBack) {
        // Takes the same inputs as scenicDetail, but sends scenicId under sid and calls
        // scenicLowDetail. The tag is low_price, which lets callbacks tell the two detail requests
        // apart.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("sid", scenicId);
        mMap.put("lat", lat);
        mMap.put("lng", lng);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicLowDetail(mMap);
        sRxJavaManager.http(activity, mObservable, "low_price",rxJavaCallBack);
    }

    /**
     * 预定门票
     */
    public void reserveTicket(Activity activity,String token,String svtId,String scenicId,
                              String travelDay,int productNum,String username,String idCard,
                              String mobile,RxJavaCallBack rxJavaCallBack) {
        // Eight fields are sent. productNum is the only one converted; for example, 2 becomes "2".
        // The rest pass through, so a null argument is stored as a null map value.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("svt_id", svtId);
        mMap.put("scenic_id", scenicId);
        mMap.put("travel_day", travelDay);
        mMap.put("product_num", String.valueOf(productNum));
        mMap.put("username", username);
        mMap.put("id_card", idCard);
        mMap.put("mobile", mobile);
        Observable<String> mObservable = sRxJavaManager.getApi().reserveTicket(mMap);
        sRxJavaManager.http(activity, mObservable, "reserve", false, rxJavaCallBack);
    }

    /**
     * 检测入园时间
     */
    public void scenicDate(Activity activity,String token,String svtId,RxJavaCallBack rxJavaCallBack) {
        // svtId is sent as svt_id, the same key reserveTicket uses. The tag is date.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("svt_id", svtId);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicDate(mMap);
        sRxJavaManager.http(activity, mObservable, "date", false, rxJavaCallBack);
    }

    /**
     * 提交第三方验证码
     */
    public void scenicVerify(Activity activity,String token,String scenicId,String code,
                              RxJavaCallBack rxJavaCallBack) {
        // The code argument is sent under the key serviceName. The tag is delete_notice, the same
        // string that deleteNotice passes, so the tag alone does not separate these two requests.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("scenic_id", scenicId);
        mMap.put("serviceName", code);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicVerify(mMap);
        sRxJavaManager.http(activity, mObservable, "delete_notice", false, rxJavaCallBack);
    }

    /**
     * 是否显示通知
     */
    public void hasNotice(Activity activity,String token,String type,
                             RxJavaCallBack rxJavaCallBack) {
        // Sends only token. The caller's type is the tag, used with the boolean overload set to
        // false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().hasNotice(mMap);
        sRxJavaManager.http(activity, mObservable, type, false, rxJavaCallBack);
    }

    /**
     * 获取消息列表
     */
    public void pushNotice(Activity activity,String token,String type,
                          RxJavaCallBack rxJavaCallBack) {
        // Sends only token. The caller's type is the tag, used with the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().pushNotice(mMap);
        sRxJavaManager.http(activity, mObservable, type,"加载中..",rxJavaCallBack);
    }

    /**
     * 读取消息
     */
    public void updatePush(Activity activity,String token,int pId,
                           RxJavaCallBack rxJavaCallBack) {
        // pId is converted to text and sent as pid; for example, 15 becomes "15". The tag is
        // update_push.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("pid", String.valueOf(pId));
        Observable<String> mObservable = sRxJavaManager.getApi().updatePush(mMap);
        sRxJavaManager.http(activity, mObservable, "update_push", false, rxJavaCallBack);
    }

    /**
     * 删除消息列表
     */
    public void deleteNotice(Activity activity,String token,int pId,
                           RxJavaCallBack rxJavaCallBack) {
        // Builds the same token and pid map as updatePush but calls deleteNotice with the tag
        // delete_notice and a text.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("pid", String.valueOf(pId));
        Observable<String> mObservable = sRxJavaManager.getApi().deleteNotice(mMap);
        sRxJavaManager.http(activity, mObservable, "delete_notice","正在删除",rxJavaCallBack);
    }

    /**
     * 用户玩法指南
     */
    public void scenicGuide(Activity activity,String token,
                             RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag guide and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicGuide(mMap);
        sRxJavaManager.http(activity, mObservable, "guide", false, rxJavaCallBack);
    }

    /**
     * 推送AccessToken
     */
    public void upClientId(Activity activity,String token,String clientId,
                            RxJavaCallBack rxJavaCallBack) {
        // clientId is sent as cid, and equipment is fixed to "1", the same pair that loginByFast
        // sends. The tag is clientId.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("cid", clientId);
        mMap.put("equipment", "1");
        Observable<String> mObservable = sRxJavaManager.getApi().upClientId(mMap);
        sRxJavaManager.http(activity, mObservable, "clientId", false, rxJavaCallBack);
    }

    /**
     * 门票价格比较
     */
    public void scenicPrice(Activity activity,String token,
                           RxJavaCallBack rxJavaCallBack) {
        // Sends only token with the tag scenic_price and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().scenicPrice(mMap);
        sRxJavaManager.http(activity, mObservable, "scenic_price", false, rxJavaCallBack);
    }

    /**
     * 获取商家列表
     */
    public void  getMerchant(Activity activity, String lng, String lat, String cityId, String sortType,
                             int page, String type, RxJavaCallBack rxJavaCallBack){
        // cityId is sent under district and sortType under type. All five fields are put after
        // getMerchant(mMap) has received the map.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMerchant(mMap);
        mMap.put("lng", lng);
        mMap.put("lat", lat);
        mMap.put("district", cityId);
        mMap.put("type", sortType);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }
    /**
     * 获取商家轮播图
     */
    public void getMerchantBanner(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with the tag merchant_banner and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMerchantBanner(mMap);
        sRxJavaManager.http(activity, mObservable, "merchant_banner", false, rxJavaCallBack);
    }

    /**
     * 获取商家类型
     */
    public void getMerchantType(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Calls the API's getCityType even though the tag is merchant_type. The map is empty.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getCityType(mMap);
        sRxJavaManager.http(activity, mObservable, "merchant_type", false, rxJavaCallBack);
    }

    /**
     * 获取商家城市
     */
    public void getCity(Activity activity,String token, RxJavaCallBack rxJavaCallBack){
        // token is added after getCity(mMap) is created. The tag is city.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getCity(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "city", false, rxJavaCallBack);
    }

    /**
     * 领取优惠券
     */
    public void getCoupon(Activity activity,String token, String couponId,RxJavaCallBack rxJavaCallBack){
        // couponId is sent as coupon_id. The tag coupon is used with the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getCoupon(mMap);
        mMap.put("token", token);
        mMap.put("coupon_id", couponId);
        sRxJavaManager.http(activity, mObservable, "coupon", "领取中..", rxJavaCallBack);
    }

    /**
     * 优惠券列表
     */
    public void getCouponsList(Activity activity,String token, int page,String type, RxJavaCallBack rxJavaCallBack){
        // page is converted to decimal, and the caller's type is the tag. Only token and page are
        // sent.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getCouponsList(mMap);
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }

    /**
     * 获取商家详情
     */
    public void getMerchantDetail(Activity activity,String id, String lng,String lat, RxJavaCallBack rxJavaCallBack){
        // Sends id, lng and lat with no token. The tag is detail, which mediaProduct and
        // getGoodsDetail also use.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getMerchantDetail(mMap);
        mMap.put("id", id);
        mMap.put("lng", lng);
        mMap.put("lat", lat);
        sRxJavaManager.http(activity, mObservable, "detail", "加载中..", rxJavaCallBack);
    }

    /**
     * 获取加油地址
     */
    public void getOilUrl(Activity activity,RxJavaCallBack rxJavaCallBack){
        // Sends an empty map. The tag oil_url is used with the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getOilUrl(mMap);
        sRxJavaManager.http(activity, mObservable, "oil_url", "加载中..", rxJavaCallBack);
    }

    /**
     * vip页面获取分类
     */
    public void vipCate(Activity activity,RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with the tag vip_cate and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().vipCate(mMap);
        sRxJavaManager.http(activity, mObservable, "vip_cate", false, rxJavaCallBack);
    }

    /**
     * 大分类
     */
    public void homeType(Activity activity,RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with the tag home_type and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().homeType(mMap);
        sRxJavaManager.http(activity, mObservable, "home_type", false, rxJavaCallBack);
    }

    /**
     * 分类
     */
    public void cateHome(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with the tag cate_home and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().cateHome(mMap);
        sRxJavaManager.http(activity, mObservable, "cate_home", false, rxJavaCallBack);
    }

    /**
     * 获取产品列表
     * @param type  1.视频2.音乐
     * @param sort  1,最新,2.热门
     */
    public void getProductList(Activity activity, String type,String sort,int page
            ,String typeV, RxJavaCallBack rxJavaCallBack){
        // type is sent under the one-letter key t, and typeV is the tag. page 1 becomes "1".
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getProductList(mMap);
        mMap.put("t", type);
        mMap.put("sort", sort);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, typeV, "加载中..", rxJavaCallBack);
    }


    /**
     * 获取产品列表
     */
    public void getGroupList(Activity activity, int page, String typeV, RxJavaCallBack rxJavaCallBack){
        // Sends only page, with no token. typeV is the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getGroupList(mMap);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, typeV, "加载中..", rxJavaCallBack);
    }

    /**
     * 获取视频、音乐、游戏具体产品姐列表
     */
    public void mediaProduct(Activity activity, String type,  RxJavaCallBack rxJavaCallBack){
        // type is sent as the type field. The tag is the fixed string detail, which
        // getMerchantDetail and getGoodsDetail also use.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().mediaProduct(mMap);
        mMap.put("type", type);
        sRxJavaManager.http(activity, mObservable, "detail", "加载中..", rxJavaCallBack);
    }

    /**
     * 提交媒体产品订单
     * @param phone	 手机号
     * @param videoId  产品id
     */
    public void mediaRecharge(Activity activity, String token, String phone,
                              String videoId, RxJavaCallBack rxJavaCallBack) {
        // videoId is sent as video_id. The tag create_order is shared with createGroupOrder,
        // createPaymentOrder and payment.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().mediaRecharge(mMap);
        mMap.put("token", token);
        mMap.put("phone", phone);
        mMap.put("video_id", videoId);
        sRxJavaManager.http(activity, mObservable, "create_order", "正在确认订单..", rxJavaCallBack);
    }

    /**
     * 获取拼团产品详情
     */
    public void grouponDetail(Activity activity, String id,  RxJavaCallBack rxJavaCallBack){
        // Uses the explicit base address passed to getApi, like the other group methods below.
        // Only id is sent, and the tag is the empty string.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .grouponDetail(mMap);
        mMap.put("id", id);
        sRxJavaManager.http(activity, mObservable, "", false, rxJavaCallBack);
    }

    /**
     * 获取拼团默认地址
     */
    public void getDefaultAddress(Activity activity, String token,  RxJavaCallBack rxJavaCallBack){
        // Sends only token to getDefaultAddress on the explicit base. The tag is address.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .getDefaultAddress(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "address", false, rxJavaCallBack);
    }

    /**
     * 获取拼团收货地址列表
     */
    public void getAddress(Activity activity, String token, RxJavaCallBack rxJavaCallBack){
        // Sends only token to getAddress on the explicit base. The tag is list, the same one
        // getLotteryList uses.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example").getAddress(mMap);
        mMap.put("token", token);
        sRxJavaManager.http(activity, mObservable, "list", false, rxJavaCallBack);
    }

    /**
     * 设置拼团默认地址
     */
    public void setDefaultAddress(Activity activity, String token,int addressId,
                                  RxJavaCallBack rxJavaCallBack){
        // addressId is converted with String.valueOf; for example, 12 becomes "12". The tag
        // set_default is used with a text.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .setDefaultAddress(mMap);
        mMap.put("token", token);
        mMap.put("address_id", String.valueOf((addressId)));
        sRxJavaManager.http(activity, mObservable, "set_default", "设置中..", rxJavaCallBack);
    }

    /**
     * 获取拼团订单
     * @param type 全部 0 待付款 1待发货 2 待收货 3已完成
     */
    public void grouponOrder(Activity activity, String token,String type, int page,
                             String typeValue, RxJavaCallBack rxJavaCallBack){
        // type is sent as order_status, and typeValue is the tag. page is converted to decimal
        // text.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .grouponOrder(mMap);
        mMap.put("token", token);
        mMap.put("order_status", type);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, typeValue, false, rxJavaCallBack);
    }

    /**
     * 获取匹配订单
     * @param type 全部 0 待付款 1待发货 2 待收货 3已完成
     */
    public void groupOrder(Activity activity, String token, String type, int page,
                           String typeV, RxJavaCallBack rxJavaCallBack){
        // Built like grouponOrder, but type goes under status instead of order_status and the API
        // method is groupOrder.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .groupOrder(mMap);
        mMap.put("token", token);
        mMap.put("status", type);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, typeV, false, rxJavaCallBack);
    }

    /**
     * 获取拼团订单详情
     * @param orderId  订单sn
     */
    public void grouponOrderDetail(Activity activity, String token,String orderId,
                                   RxJavaCallBack rxJavaCallBack){
        // orderId is sent as order_sn. The tag is the empty string, used with the String-text
        // overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .grouponOrderDetail(mMap);
        mMap.put("token", token);
        mMap.put("order_sn", orderId);
        sRxJavaManager.http(activity, mObservable, "", "加载中..", rxJavaCallBack);
    }

    /**
     * 生成拼团订单
     * @param addressId  地址id
     * @param id 产品id
     * @param activeId 活动id 第一次选购 ID=0
     * @param num 产品数量
     * @param type 1.订单支付宝支付
     */
    public void createGroupOrder(Activity activity, String token,String addressId,
                                 String id,String type,int num,String activeId,
                                 RxJavaCallBack rxJavaCallBack){
        // All six fields are put after createGroupOrder(mMap) receives the map on the explicit
        // base. num is the only converted value; 3 becomes "3".
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi("http://group-api.example")
                .createGroupOrder(mMap);
        mMap.put("token", token);
        mMap.put("address_id", addressId);
        mMap.put("id", id);
        mMap.put("type", type);
        mMap.put("num", String.valueOf(num));
        mMap.put("active_id", activeId);
        sRxJavaManager.http(activity, mObservable, "create_order", "正在生成订单..", rxJavaCallBack);
    }

    /**
     * 取消订单
     * @param order_sn  订单sn
     * @param type 拼团 1  匹配 2
     */
    public void cancelOrder(Activity activity, String token,String order_sn,
                                 String type, RxJavaCallBack rxJavaCallBack){
        // Unlike the group methods above, this uses the default getApi(). order_sn and type are
        // sent as given.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().cancelOrder(mMap);
        mMap.put("token", token);
        mMap.put("order_sn", order_sn);
        mMap.put("type", type);
        sRxJavaManager.http(activity, mObservable, "cancel_order", "正在取消订单..", rxJavaCallBack);
    }

    /**
     * 查询物流详情
     * @param express_no  物流单号
     */
    public void getExpressDetail(Activity activity, String token,String express_no,
                                RxJavaCallBack rxJavaCallBack){
        // express_no is sent under the same name. The tag is express_detail.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getExpressDetail(mMap);
        mMap.put("token", token);
        mMap.put("express_no", express_no);
        sRxJavaManager.http(activity, mObservable, "express_detail", "加载中..", rxJavaCallBack);
    }

    /**
     * 申请退款
     * @param orderId id
     * @param reason 退款理由
     */
    public void refund(Activity activity, String token,String orderId,
                       String reason, RxJavaCallBack rxJavaCallBack){
        // orderId is sent as order_sn and reason as refund_remarks. The tag is refund.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().refund(mMap);
        mMap.put("token", token);
        mMap.put("order_sn", orderId);
        mMap.put("refund_remarks", reason);
        sRxJavaManager.http(activity, mObservable, "refund", "正在申请退款..", rxJavaCallBack);
    }

    /**
     * 确认收货
     * @param orderId 订单id
     */
    public void receiving(Activity activity, String token,String orderId,
                          RxJavaCallBack rxJavaCallBack){
        // orderId is sent as order_sn. The tag is receiving, used with a text.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().receiving(mMap);
        mMap.put("token", token);
        mMap.put("order_sn", orderId);
        sRxJavaManager.http(activity, mObservable, "receiving", "确认收货中..", rxJavaCallBack);
    }

    /**
     * 支付结果查询
     * @param orderId 订单id
     */
    public void checkPayStatus(Activity activity, String token,String orderId,
                          RxJavaCallBack rxJavaCallBack){
        // orderId is sent as order_sn. The tag is check_pay_status, used with the String-text
        // overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().checkPayStatus(mMap);
        mMap.put("token", token);
        mMap.put("order_sn", orderId);
        sRxJavaManager.http(activity, mObservable, "check_pay_status", "请稍后..", rxJavaCallBack);
    }

    /**
     * 首页魔板图
     */
    public void homePics(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Sends an empty map, yet still uses the String-text overload rather than the boolean one.
        // The tag is home_pics.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().homePics(mMap);
        sRxJavaManager.http(activity, mObservable, "home_pics", "请稍后..", rxJavaCallBack);
    }

    /**
     * 获取商场列表
     * @param token 用户验证
     * @param key 搜索
     * @param sort 排序
     * @param cate 分类
     * @param type 1.礼包
     */
    public void getShopList(Activity activity, String token,String key,
                            String sort,String cate,int page,String type,
                            RxJavaCallBack rxJavaCallBack){
        // key is sent as keyword and cate as goods_type. page becomes decimal text, and the
        // caller's type is the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getShopList(mMap);
        mMap.put("token", token);
        mMap.put("keyword", key);
        mMap.put("sort", sort);
        mMap.put("goods_type", cate);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中...", rxJavaCallBack);
    }

    /**
     * 获取商品详情
     * @param token 用户验证
     * @param goodsType 1.礼包
     * @param numIid 商品id
     */
    public void getGoodsDetail(Activity activity, String token,String numIid,String goodsType,
                            RxJavaCallBack rxJavaCallBack){
        // numIid is sent as num_iid and goodsType as goods_type. The tag is detail.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getGoodsDetail(mMap);
        mMap.put("token", token);
        mMap.put("num_iid", numIid);
        mMap.put("goods_type", goodsType);
        sRxJavaManager.http(activity, mObservable, "detail", "加载中...", rxJavaCallBack);
    }

    /**
     * 是否显示广告
     */
    public void adShow(Activity activity, String f, RxJavaCallBack rxJavaCallBack){
        // f is sent under the key f with no token. The tag is ad_show, and the flag is false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().adShow(mMap);
        mMap.put("f", f);
        sRxJavaManager.http(activity, mObservable, "ad_show", false, rxJavaCallBack);
    }

    /**
     * 获取订单列表
     * @param token token
     * @param orderType 0 待付款 1.已付款 2.已完成
     */
    public void getOrder(Activity activity, String token, String orderType, int page,
                         String type, RxJavaCallBack rxJavaCallBack){
        // orderType is sent under type, and the type parameter is only the tag. page 2 becomes
        // "2".
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getOrder(mMap);
        mMap.put("token", token);
        mMap.put("type", orderType);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }

    /**
     * 获取首页产品
     * @param cateId 分类id空:默认最新产品
     * @param sort 1:最新2:热门
     * @param page 页码
     */
    public void getHomeList(Activity activity, String token, String cateId, String sort, int page,
                            String type, RxJavaCallBack rxJavaCallBack){
        // leixing is always "1", and the other four fields come from the arguments. The boolean
        // overload is used with false, so no text is passed.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getHomeList(mMap);
        mMap.put("token", token);
        mMap.put("cate_id", cateId);
        mMap.put("sort", sort);
        mMap.put("leixing", "1");
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, false, rxJavaCallBack);
    }

    /**
     * 提付款
     * @param money 金额
     * @param type	3.其他
     */
    public void withDraw(Activity activity, String token, String money, String type,
                         RxJavaCallBack rxJavaCallBack){
        // money and type are sent as given. The tag is withdraw, used with the boolean overload
        // set to false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().withDraw(mMap);
        mMap.put("token", token);
        mMap.put("money", money);
        mMap.put("type", type);
        sRxJavaManager.http(activity, mObservable, "withdraw", false, rxJavaCallBack);
    }

    /**
     * 绑定支付宝
     * @param account 支付宝账户
     * @param name 真实姓名
     */
    public void bindAli(Activity activity, String token, String account, String name,
                        RxJavaCallBack rxJavaCallBack){
        // account is sent as ali_account and name as name. The tag is bind_ali.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().bindAli(mMap);
        mMap.put("token", token);
        mMap.put("ali_account", account);
        mMap.put("name", name);
        sRxJavaManager.http(activity, mObservable, "bind_ali", "加载中...", rxJavaCallBack);
    }

    /**
     * 缴费记录
     */
    public void paymentOrder(Activity activity, String token, int page, String type,
                             RxJavaCallBack rxJavaCallBack){
        // Sends token and page. The caller's type is the tag for the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().paymentOrder(mMap);
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中...", rxJavaCallBack);
    }

    /**
     * 检查绑定是否存在
     * @param projectType 1供暖2供电
     */
    public void checkBindInfo(Activity activity, String token, String projectType,
                            RxJavaCallBack rxJavaCallBack){
        // projectType is sent as project_type. The tag is check_info.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().checkBindInfo(mMap);
        mMap.put("token", token);
        mMap.put("project_type", projectType);
        sRxJavaManager.http(activity, mObservable, "check_info", "加载中...", rxJavaCallBack);
    }

    /**
     * 创建订单
     * @param projectType 项目类型
     * @param money 缴费金额
     * @param payAmount 实际缴费金额
     * @param penalty 罚金
     */
    public void createPaymentOrder(Activity activity, String token, String projectType,
                              String money,String payAmount,String penalty,
                              RxJavaCallBack rxJavaCallBack){
        // Sends five fields. payAmount is the one key here written in mixed case rather than with
        // underscores, so a server-side rename must change this literal.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().createPaymentOrder(mMap);
        mMap.put("token", token);
        mMap.put("project_type", projectType);
        mMap.put("money",money);
        mMap.put("payAmount",payAmount);
        mMap.put("penalty",penalty);
        sRxJavaManager.http(activity, mObservable, "create_order", "正在生成订单...", rxJavaCallBack);
    }

    /**
     * 获取缴费单位
     * @param city 城市名  阿勒泰地区"  "乌鲁木齐市" 等等
     * @param projectId 1 供暖 2 供电
     */
    public void paymentUnits(Activity activity, String token, String city,
                             String projectId, RxJavaCallBack rxJavaCallBack){
        // city and projectId are sent as city and project_id. The tag is the empty string.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().paymentUnits(mMap);
        mMap.put("token", token);
        mMap.put("city", city);
        mMap.put("project_id", projectId);
        sRxJavaManager.http(activity, mObservable, "", "加载中...", rxJavaCallBack);
    }

    /**
     * 绑定缴费单位
     * @param id 单位id
     * @param type 1 绑定 2 缴费
     * @param projectId 缴费项目id
     * @param account 账户
     * @param city 城市
     */
    public void bindPayment(Activity activity, String token, String id,
                            String type,String projectId,String account,
                            String city, RxJavaCallBack rxJavaCallBack){
        // id is sent as item_id and type as project_type, so here type is a form field. The tag is
        // bind.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().bindPayment(mMap);
        mMap.put("token", token);
        mMap.put("item_id", id);
        mMap.put("project_type", type);
        mMap.put("project_id", projectId);
        mMap.put("account", account);
        mMap.put("city", city);
        sRxJavaManager.http(activity, mObservable, "bind", "加载中...", rxJavaCallBack);
    }

    /**
     * 缴费城市
     */
    public void paymentCity(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with an empty tag, through the String-text overload.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().paymentCity(mMap);
        sRxJavaManager.http(activity, mObservable, "", "请稍后...", rxJavaCallBack);
    }

    /**
     * 判断用户是否已绑定供电或供暖
     * @param projectType 1 供暖 2 供电
     */
    public void isFeesBind(Activity activity, String token, String projectType,
                             RxJavaCallBack rxJavaCallBack){
        // projectType is sent as project_type. The tag is is_fee_bind.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().isFeesBind(mMap);
        mMap.put("token", token);
        mMap.put("project_type", projectType);
        sRxJavaManager.http(activity, mObservable, "is_fee_bind", "加载中...", rxJavaCallBack);
    }

    /**
     * 获取附近的油站
     * @param longitude 经度
     * @param latitude 纬度
     * @param oilType 0返回全部，1返回省
     */
    public void nativeOil(Activity activity, String token, String longitude,
                          String latitude, String oilType, String oilNum,
                          int page, String type, RxJavaCallBack rxJavaCallBack){
        // is_open is always "1". oilType is sent as the type field, while the type parameter is
        // the tag. page becomes decimal text.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().nativeOil(mMap);
        mMap.put("token", token);
        mMap.put("longitude", longitude);
        mMap.put("latitude", latitude);
        mMap.put("is_open", "1");
        mMap.put("type", oilType);
        mMap.put("oil_num", oilNum);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中..", rxJavaCallBack);
    }


    /**
     * 获取加油站类型
     */
    public void nativeOilType(Activity activity, RxJavaCallBack rxJavaCallBack){
        // Sends an empty map with the tag native_oil_type and the flag false.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().nativeOilType(mMap);
        sRxJavaManager.http(activity, mObservable, "native_oil_type", false, rxJavaCallBack);
    }

    /**
     * 油站详情(聚合)
     * @param latitude 坐标
     * @param gasId  油站ID
     * @param oilGasName  名称
     */
    public void juOilDetail(Activity activity, String token, String latitude,
                            String longitude, String gasId, String oilGasName,
                            RxJavaCallBack rxJavaCallBack){
        // oilGasName is sent under oil_num, and gasId keeps its mixed-case key. The tag is ju_oil.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().juOilDetail(mMap);
        mMap.put("token", token);
        mMap.put("latitude", latitude);
        mMap.put("longitude", longitude);
        mMap.put("gasId", gasId);
        mMap.put("oil_num", oilGasName);
        sRxJavaManager.http(activity, mObservable, "ju_oil", "加载中....", rxJavaCallBack);
    }

    /**
     * 油站详情(自营)
     * @param gasIds  油站ID
     */
    public void nativeOilDetail(Activity activity, String token, String gasIds,
                             RxJavaCallBack rxJavaCallBack){
        // gasIds is sent under the same mixed-case key. The tag is native_oil_detail.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().nativeOilDetail(mMap);
        mMap.put("token", token);
        mMap.put("gasIds", gasIds);
        sRxJavaManager.http(activity, mObservable, "native_oil_detail", "加载中..", rxJavaCallBack);
    }

    /**
     * 油站支付
     * @param gasId  油站ID
     * @param gunNo  油号
     */
    public void nativeOilPay(Activity activity, String token, String gasId,
                             int gunNo, RxJavaCallBack rxJavaCallBack){
        // gunNo is converted to text; 3 becomes "3". gasId and token are sent unchanged. The tag
        // is native_oil_pay.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().nativeOilPay(mMap);
        mMap.put("token", token);
        mMap.put("gasId", gasId);
        mMap.put("gunNo", String.valueOf(gunNo));
        sRxJavaManager.http(activity, mObservable, "native_oil_pay", "加载中..", rxJavaCallBack);
    }

    /**
     * 获取加油记录
     */
    public void getNativeRecord(Activity activity, String token,
                                int page, String type, RxJavaCallBack rxJavaCallBack){
        // Sends token and page. The caller's type is the tag.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().getNativeRecord(mMap);
        mMap.put("token", token);
        mMap.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, mObservable, type, "加载中...", rxJavaCallBack);
    }

    /**
     * 支付
     * @param bindId 已经绑定缴费卡的id,供暖和电重复用一下
     * @param projectType 缴费项目类型
     * @param projectId 缴费项目id
     * @param account 账户
     * @param city 缴费城市
     * @param fees 金额(分)
     */
    public void payment(Activity activity, String token, String bindId, String projectType,
                             String projectId, String account, String city, String fees,
                             RxJavaCallBack rxJavaCallBack){
        // Calls the API's createPaymentOrder, the same method createPaymentOrder() calls, but with
        // a different field set. It sends item_id, project_type, project_id, account and city,
        // plus fees under money. It sends no payAmount or penalty. The tag is again create_order.
        HashMap<String, String> mMap = new HashMap<>();
        Observable<String> mObservable = sRxJavaManager.getApi().createPaymentOrder(mMap);
        mMap.put("token", token);
        mMap.put("item_id", bindId);
        mMap.put("project_type", projectType);
        mMap.put("project_id", projectId);
        mMap.put("money", fees);
        mMap. put("account", account);
        mMap. put("city", city);
        sRxJavaManager.http(activity, mObservable, "create_order", "正在生成订单...", rxJavaCallBack);
    }

    /**
     * 商家审核
     */
    public void auth(Activity activity, String token,RxJavaCallBack rxJavaCallBack){
        // token is put before auth(mMap) is created. The tag auth is used with the String-text
        // overload.
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        Observable<String> mObservable = sRxJavaManager.getApi().auth(mMap);
        sRxJavaManager.http(activity, mObservable, "auth", "请稍后..", rxJavaCallBack);
    }
}
