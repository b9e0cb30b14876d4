/*
 * Builds the main recommendation tab: a banner carousel, six promo images, a category grid and a
 * paged product grid, all filled from network replies. initData fires four requests at once, and
 * each reply comes back through response, where its tag picks the setter that parses the JSON and
 * binds an adapter or image. Category, banner, image and list clicks first require a login, then
 * pass arguments to the next screen with postSticky before goTo. Some category types go through a
 * permission request or a fee-binding request first, and finish in permissionSuccess or
 * setPayment. Fields such as pType and cate_position carry a choice from the click to that later
 * step.
 */
package com.veldelia.hui.alliance.fragment.main;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.banner.BannerAdapter;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.home.AppMainCateListActivity;
import com.veldelia.hui.alliance.activity.home.AppMerchantActivity;
import com.veldelia.hui.alliance.activity.home.AppOilCardActivity;
import com.veldelia.hui.alliance.activity.home.AppPrivilegeActivity;
import com.veldelia.hui.alliance.activity.home.AppScenicActivity;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.activity.home.AppShopTypeAllActivity;
import com.veldelia.hui.alliance.activity.home.AppTelChargeActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.oil.AppRefuelNativeActivity;
import com.veldelia.hui.alliance.activity.payment.AppNewPaymentActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentBindActivity;
import com.veldelia.hui.alliance.activity.system.AppKFCWebActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppMapActivity;
import com.veldelia.hui.alliance.activity.system.AppMediaProductActivity;
import com.veldelia.hui.alliance.activity.system.AppPayWebActivity;
import com.veldelia.hui.alliance.activity.system.AppSystemWebActivity;
import com.veldelia.hui.alliance.activity.system.AppVipPrivilegeActivity;
import com.veldelia.hui.alliance.adapter.CateListAdapter;
import com.veldelia.hui.alliance.adapter.RecommendListAdapter;
import com.veldelia.hui.alliance.base.MyApp;
import com.veldelia.hui.alliance.bean.AttrBean;
import com.veldelia.hui.alliance.bean.ResMainRecommendBean;
import com.veldelia.hui.alliance.bean.ResPaymentBindBean;
import com.veldelia.hui.alliance.bean.ResRecommendBannerBean;
import com.veldelia.hui.alliance.bean.ResRecommendCateBean;
import com.veldelia.hui.alliance.bean.ResRecommendListBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zzhoujay.richtext.ext.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * One instance is the listener for network replies, grid item clicks, pull-to-refresh and
 * load-more, banner taps and the six image taps, so every callback reads and writes the same
 * fields.
 */
public class AppMainRecommendFragment extends
        BaseFragment implements RxJavaCallBack, Api.OnAppItemWithTypeClickListener,
        OnRefreshLoadMoreListener, XBannerView.OnBannerClickListener, View.OnClickListener {

    @BindView(R.id.mBanner) XBanner mBanner;
    @BindView(R.id.mImage1) ImageView mImage1;
    @BindView(R.id.mImage2) ImageView mImage2;
    @BindView(R.id.mImage3) ImageView mImage3;
    @BindView(R.id.mImage4) ImageView mImage4;
    @BindView(R.id.mImage5) ImageView mImage5;
    @BindView(R.id.mImage6) ImageView mImage6;
    @BindView(R.id.sCateList) XGridView sCateList;
    @BindView(R.id.sRecommend) XGridView sRecommend;
    @BindView(R.id.sRefresh) SmartRefreshLayout sRefresh;

    /**
     * Image strings kept at the same index as bannerList, so a banner tap position picks the
     * matching bannerList entry.
     */
    private List<String> banners;
    private List<ResRecommendCateBean.ResultBean> cateList;
    private List<ResRecommendListBean.ResultBean> recommendList;
    private RecommendListAdapter recommendAdapter;
    private List<ResRecommendBannerBean.ResultBean> bannerList;
    private List<ResMainRecommendBean.ResultBean> recommend;
    /**
     * Index of the category entry chosen under type "13"; md52Upper reads that entry's sign
     * through it, so it must be set before the call.
     */
    private int cate_position;
    /**
     * Holds "1", "2" or "3" from a type "14" category's type_id; payFee sends it, and setPayment
     * reads it again when the reply arrives.
     */
    private String pType;
    /**
     * Page number for the product list, reset to 1 on refresh and otherwise overwritten by the
     * page the server returns.
     */
    private int page = 1;

    private String secretKey = "YOUR_SECRET_KEY";

    @Override protected int getLayoutId() {
        return R.layout.app_main_recommend_fragment;
    }

    @Override protected void initView() {
        banners = new ArrayList<>();
        // With auto load-more off, the next page is only requested when the user drags the footer,
        // which calls onLoadMore.
        sRefresh.setEnableAutoLoadMore(false);
        // The product grid is made visible only when the stored ON_LINE flag is false; otherwise
        // it keeps the visibility set in the layout.
        if (!s.getBoolean("ON_LINE")) sRecommend.setVisibility(View.VISIBLE);
    }

    @Override protected void initListener() {
        mBanner.setOnBannerClickListener(this);
        sRefresh.setOnRefreshLoadMoreListener(this);
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mImage3.setOnClickListener(this);
        mImage4.setOnClickListener(this);
        mImage5.setOnClickListener(this);
        mImage6.setOnClickListener(this);
    }

    /**
     * The four requests run without waiting for each other, so replies can arrive in any order;
     * each setter works on its own fields and views.
     */
    @Override protected void initData() {
        sHttpManager.getMainRecommend(getActivity(), this);
        sHttpManager.getMainBanner(getActivity(), this);
        sHttpManager.getRecommend(getActivity(), this);
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);
    }

    /**
     * Routes each reply by its request tag; a tag not listed here is ignored apart from closing
     * the refresh header or footer.
     */
    @Override public void response(Object o, String tag) {
        switch (tag) {
            case "recommend_cate":
                setRecommendCate(o);
                break;
            case "recommend_banner":
                setRecommendBanner(o);
                break;
            case "recommend":
                setMainRecommend(o);
                break;
            case "recommend_list":
                setRecommendList(o);
                break;
            case "more_recommend_list":
                setMoreRecommendList(o);
                break;
            case "is_fee_bind":
                setPayment(o);
                break;
        }
        // Runs for every tag, so a refresh or load-more spinner stops as soon as any reply
        // arrives, even if other requests are still pending.
        sRefresh.closeHeaderOrFooter();
    }

    /**
     * Picks the payment screen from the fee-binding reply: is_recharge "1" leads to
     * AppNewPaymentActivity, otherwise is_bind "0" leads to AppPaymentBindActivity and any other
     * is_bind to AppPaymentActivity. In every branch pType selects the sticky code posted first.
     * Example: pType "2", is_recharge "0", is_bind "1" posts "c2680" and opens AppPaymentActivity.
     */
    private void setPayment(Object o) {
        ResPaymentBindBean bean = gson(o, ResPaymentBindBean.class);
        // This bean's code is compared as the string "200", while the list bean below compares an
        // int.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResPaymentBindBean.ResultBean result = bean.getResult();
        if (result.getIs_recharge().equals("1")) {
            switch (pType) {
                case "1":
                    postSticky(null, "c2670");
                    goTo(AppNewPaymentActivity.class);
                    break;
                case "2":
                    postSticky(null, "c2680");
                    goTo(AppNewPaymentActivity.class);
                    break;
                case "3":
                    postSticky(null, "c2681");
                    goTo(AppNewPaymentActivity.class);
                    break;
            }
        } else {
            if (result.getIs_bind().equals("0")) {
                //未绑定
                switch (pType) {
                    case "1":
                        postSticky(null, "c2670");
                        goTo(AppPaymentBindActivity.class);
                        break;
                    case "2":
                        postSticky(null, "c2680");
                        goTo(AppPaymentBindActivity.class);
                        break;
                    case "3":
                        postSticky(null, "c2681");
                        goTo(AppPaymentBindActivity.class);
                        break;
                }
            } else {
                switch (pType) {
                    case "1":
                        postSticky(null, "c2670");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "2":
                        postSticky(null, "c2680");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "3":
                        postSticky(null, "c2681");
                        goTo(AppPaymentActivity.class);
                        break;
                }
            }
        }
    }

    /**
     * Appends the next page of products to the list the adapter already holds, so the grid grows
     * in place rather than being rebuilt.
     */
    private void setMoreRecommendList(Object o) {
        ResRecommendListBean bean = gson(o, ResRecommendListBean.class);
        if (bean.getCode() != 200) {
            sRefresh.closeHeaderOrFooter();
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        // The page comes from the server reply and is not incremented here, so the next onLoadMore
        // sends whatever number the server returned.
        page = bean.getPage();
        List<ResRecommendListBean.ResultBean> result = bean.getResult();
        // A non-empty page returns early and leaves load-more enabled; an empty or null result
        // marks the footer as having no more data.
        if (result != null && result.size() > 0) {
            recommendList.addAll(result);
            recommendAdapter.notifyDataSetChanged();
            return;
        }
        //已经没有多的数据了
        sRefresh.setNoMoreData(true);
        sRefresh.closeHeaderOrFooter();
    }

    /**
     * Replaces the product list and builds a new adapter around it; recommendList must exist
     * before setMoreRecommendList can append to it.
     */
    private void setRecommendList(Object o) {
        ResRecommendListBean bean = gson(o, ResRecommendListBean.class);
        if (bean.getCode() != 200) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        page = bean.getPage();
        recommendList = bean.getResult();
        // A null result becomes an empty list, so later appends and position lookups always have a
        // list to work on.
        if (recommendList == null) recommendList = new ArrayList<>();
        recommendAdapter = new RecommendListAdapter(getActivity(), recommendList, R.layout.item_homelist);
        sRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnAppItemWithTypeClickListener(this);
    }

    /**
     * Loads images into the six slots in order, up to the list size. With three entries only
     * mImage1 to mImage3 are updated, and mImage4 to mImage6 keep whatever they showed before.
     */
    private void setMainRecommend(Object o) {
        ResMainRecommendBean bean = gson(o, ResMainRecommendBean.class);
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        recommend = bean.getResult();
        if (recommend != null && recommend.size() > 0) {
            glide(recommend.get(0).getImg(), mImage1);
            if (recommend.size() > 1) glide(recommend.get(1).getImg(), mImage2);
            if (recommend.size() > 2) glide(recommend.get(2).getImg(), mImage3);
            if (recommend.size() > 3) glide(recommend.get(3).getImg(), mImage4);
            if (recommend.size() > 4) glide(recommend.get(4).getImg(), mImage5);
            if (recommend.size() > 5) glide(recommend.get(5).getImg(), mImage6);
        }
    }

    /**
     * Rebuilds the carousel only for a non-empty result; an empty or null result leaves the
     * previous banners in place.
     */
    private void setRecommendBanner(Object o) {
        ResRecommendBannerBean bean = gson(o, ResRecommendBannerBean.class);
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        bannerList = bean.getResult();
        if (bannerList != null && bannerList.size() > 0) {
            if (banners != null) {
                // Clearing first stops a second reply, for example after a refresh, from adding
                // duplicate images to the carousel.
                banners.clear();
            }
            for (int i = 0; i < bannerList.size(); i++) {
                banners.add(bannerList.get(i).getBanner());
            }
            mBanner.setAdapter(new BannerAdapter(getActivity(), banners));
        }
    }

    /**
     * The adapter gets this fragment as its click listener, so category taps arrive in
     * onAppItemClick with the action "cate".
     */
    private void setRecommendCate(Object o) {
        ResRecommendCateBean bean = gson(o, ResRecommendCateBean.class);
        if (!bean.getCode().equals("200")) {
            XUtils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }
        cateList = bean.getResult();
        if (cateList != null && cateList.size() > 0) {
            CateListAdapter adapter = new CateListAdapter(getActivity(), cateList, R.layout.app_cate_list_item_layout);
            sCateList.setAdapter(adapter);
            adapter.setOnAppItemWithTypeClickListener(this);
        }
    }

    //数据加载失败
    @Override public void error(String msg) {
        // Any failed request stops the spinners and shows the message; the fields from the last
        // successful reply stay unchanged.
        sRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    /**
     * A logged-out user is sent to the login screen before any action is handled. Otherwise action
     * "cate" branches on the category's type string, and "recommend_list" opens a product's detail
     * page.
     */
    @Override public void onAppItemClick(int position, String action) {
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (action) {
            case "cate":
                switch (cateList.get(position).getType()) {
                    case "0":
                        goTo(AppPrivilegeActivity.class);
                        break;
                    case "1":
                        // Type "1" continues in permissionSuccess under request code 10005, which
                        // falls to the default branch and opens AppRefuelNativeActivity.
                        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, 10005);
                        break;
                    case "2":
                        postSticky(cateList.get(position).getTitle()
                                , cateList.get(position).getFid()
                                , cateList.get(position).getListtype());
                        goTo(AppMainCateListActivity.class);
                        break;
                    case "3":
                        // is_confing "0" opens the privilege page with the third-party id; any
                        // other value opens the media product page with the type_id as text.
                        if (cateList.get(position).getIs_confing().equals("0")) {
                            postSticky(null, cateList.get(position).getThirdid());
                            goTo(AppVipPrivilegeActivity.class);
                        } else {
                            postSticky(null, String.valueOf(cateList.get(position).getType_id()));
                            goTo(AppMediaProductActivity.class);
                        }
                        break;
                    case "4":
                        postSticky(null, "淘宝/天猫", "1");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "5":
                        postSticky(null, "拼多多", "4");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "6":
                        postSticky(null);
                        goTo(AppOilCardActivity.class);
                        break;
                    case "7":
                        goTo(AppTelChargeActivity.class);
                        break;
                    case "8":
                        goTo(AppScenicActivity.class);
                        break;
                    case "10":
                        postSticky(null, cateList.get(position).getThirdid(),
                                cateList.get(position).getTitle());
                        goTo(AppPayWebActivity.class);
                        break;
                    case "11":
                        // Types "11" and "12" request the same permission with different codes,
                        // which permissionSuccess maps to the map screen and the merchant screen.
                        requestPermission(AppConstant.GD_MAP, 10022);
                        break;
                    case "12":
                        requestPermission(AppConstant.GD_MAP, 10023);
                        break;
                    case "13":
                        //KFC点
                        cate_position = position;
                        List<AttrBean> attrBeans = new ArrayList<>();
                        String memberId = SPUtils.getPhone();
                        long times = System.currentTimeMillis();
                        // The phone number is joined straight onto the thirdid string, then a
                        // millisecond timestamp parameter is appended; the thirdid value decides
                        // which query parameter the phone number ends up in.
                        String url = cateList.get(position).getThirdid() + memberId + "&timestamp=" + times;
                        // attrBeans starts empty and md52Upper fills it from the URL's query, so
                        // the list only lives for this one signature.
                        String md5 = md52Upper(attrBeans, url);
                        url = url + "&sign=" + md5;
                        postSticky(null, url, cateList.get(position).getTitle());
                        goTo(AppKFCWebActivity.class);
                        break;
                    case "14":
                        // A type_id outside "1" to "3" leaves pType with its previous value before
                        // the fee request is sent.
                        switch (cateList.get(position).getType_id()) {
                            case "1":
                                pType = "1";
                                break;
                            case "2":
                                pType = "2";
                                break;
                            case "3":
                                pType = "3";
                                break;
                        }
                        // Only starts the request; which screen opens is decided later, when the
                        // reply reaches setPayment.
                        payFee();
                        break;
                }
                break;
            // The position indexes recommendList, which the product grid's adapter also holds, and
            // the item's id is passed as text together with the fixed type "1".
            case "recommend_list":
                //列表类型
                postSticky(recommendList.get(position).getD_title(),
                        String.valueOf(recommendList.get(position).getNum_iid()), "1");
                goTo(AppShopDetailActivity.class);
                break;
        }
    }

    private void payFee() {
        // Sends the current pType and token; the reply tagged is_fee_bind is handled by
        // setPayment, which reads pType again.
        sHttpManager.isFeesBind(getActivity(), SPUtils.getToken(), pType, this);
    }

    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Until a first page has arrived, the page asked for is handled as that first list.
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, recommendList == null ? "recommend_list" : "more_recommend_list", this);
    }

    /**
     * Refresh reloads only the promo images and the first product page; banners and categories
     * keep the data from the first load.
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //推荐
        page = 1;
        sHttpManager.getMainRecommend(getActivity(), this);
        //推荐列表
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);
    }

    /**
     * Only 10022 and 10023 have their own screens; every other code, including 10005 from category
     * type "1", opens the refuel screen.
     */
    @Override protected void permissionSuccess(int requestCode) {
        switch (requestCode) {
            case 10022:
                goTo(AppMapActivity.class);
                break;
            case 10023:
                goTo(AppMerchantActivity.class);
                break;
            default:
                goTo(AppRefuelNativeActivity.class);
                break;
        }
    }

    /**
     * Same login gate as category clicks; the banner's type string then picks a web page, the VIP
     * screen or the privilege page, and other types do nothing.
     */
    @Override public void onBannerClick(int position) {
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (bannerList.get(position).getType()) {
            case "1":
                postSticky(null, bannerList.get(position).getUrl(), bannerList.get(position).getName());
                goTo(AppSystemWebActivity.class);
                break;
            case "6":
                postSticky(null);
                goTo(AppVipActivity.class);
                break;
            case "7":
                postSticky(null, bannerList.get(position).getUrl(), bannerList.get(position).getName());
                goTo(AppVipPrivilegeActivity.class);
                break;
            case "10":
                // Type "10" also checks the stored IS_LOGIN flag, on top of the MyApp login check
                // made above.
                if (!s.getBoolean("IS_LOGIN")) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                postSticky(null, bannerList.get(position).getUrl());
                goTo(AppVipPrivilegeActivity.class);
                break;
        }
    }

    /**
     * Images 1 to 4 always open the privilege page through imageClick; images 5 and 6 first check
     * is_confing and, when it is not "0", open the media product page instead.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImage1:
                imageClick(0);
                break;
            case R.id.mImage2:
                imageClick(1);
                break;
            case R.id.mImage3:
                imageClick(2);
                break;
            case R.id.mImage4:
                imageClick(3);
                break;
            case R.id.mImage5:
                // Guards index 4 before reading it, since the reply may hold fewer than five
                // entries or not have arrived yet.
                if (recommend == null || recommend.size() < 5) break;
                if (recommend.get(4).getIs_confing().equals("0")) {
                    imageClick(4);
                } else {
                    postSticky(null, String.valueOf(recommend.get(4).getType_id()));
                    goTo(AppMediaProductActivity.class);
                }
                break;
            case R.id.mImage6:
                if (recommend == null || recommend.size() < 6) break;
                if (recommend.get(5).getIs_confing().equals("0")) {
                    imageClick(5);
                } else {
                    postSticky(null, String.valueOf(recommend.get(5).getType_id()));
                    goTo(AppMediaProductActivity.class);
                }
                break;
        }
    }

    /**
     * Returns without doing anything when the tapped slot has no matching entry, for example
     * before the reply arrives or when fewer images came back.
     */
    private void imageClick(int i) {
        if (recommend == null || recommend.size() <= i) return;
        postSticky(null, recommend.get(i).getThirdid(), recommend.get(i).getTitle());
        goTo(AppVipPrivilegeActivity.class);
    }

    //KFC点
    private String md52Upper(List<AttrBean> attrBeans, String url) {
        // Signs the URL: each query parameter is collected once by name with its first value,
        // sorted by name, joined as name=value with "&", then "&secretKey=" and the category's
        // sign are appended and hashed with MD5 in upper case. Example: a query of b=2, a=1,
        // timestamp=9 gives "a=1&b=2&timestamp=9&secretKey=" followed by the sign.
        Uri uri = Uri.parse(url);
        //获取所有参数名
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        //遍历
        for (String p : queryParameterNames) {
            // Parameters come from the parsed query, so anything before the "?" in the URL plays
            // no part in the signature.
            String value = uri.getQueryParameter(p);
            attrBeans.add(new AttrBean(p, value));
        }
        //按参数名排序
        Collections.sort(attrBeans, new Comparator<AttrBean>() {
            @Override
            public int compare(AttrBean lhs, AttrBean rhs) {
                return lhs.getAttr().compareTo(rhs.getAttr());
            }
        });
        // Sorting by name makes the signed string independent of the order the parameters had in
        // the URL; compareTo is case-sensitive, so upper-case names sort before lower-case ones.
        StringBuilder stringBuilder = new StringBuilder();
        // The first pair is written without a leading "&" and every later pair gets one, so the
        // string never starts with a separator; an empty query leaves only "&secretKey=" and the
        // sign.
        for (int i = 0; i < attrBeans.size(); i++) {
            if (i == 0) {
                stringBuilder.append(attrBeans.get(0).getAttr()).append("=").append(attrBeans.get(0).getValue());
            } else {
                stringBuilder.append("&").append(attrBeans.get(i).getAttr()).append("=").append(attrBeans.get(i).getValue());
            }
        }
        //拼接
        String adUrl = stringBuilder.append("&").append("secretKey=").append(cateList.get(cate_position).getSign()).toString();
        //MD5
        return MD5.generate(adUrl).toUpperCase();
    }
}
