/*
 * Builds the home screen from six requests sent together on first load and again on
 * pull-to-refresh: categories, banner, picture cards, type grid, category-home grid and the paged
 * product list. Each reply comes back to response() with its tag and is parsed into a bean. On
 * code 200 the result is stored in a field and bound to a new adapter whose clicks call back into
 * this fragment; any other code toasts the message. Click handlers read the stored lists by
 * position, then either post sticky data and open another screen, or send a follow-up request
 * (auth or sign) whose reply returns through the same dispatch.
 */
package com.veldelia.hui.alliance.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ali.auth.third.core.context.KernelContext;
import com.bumptech.glide.Glide;
import com.bridador.base.banner.BannerAdapter;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.activity.VideoListActivity;
import com.veldelia.hui.alliance.activity.home.AppHomeBrandActivity;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.activity.home.AppShopTypeAllActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.oil.AppRefuelNativeActivity;
import com.veldelia.hui.alliance.activity.system.AppListActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppPicActivity;
import com.veldelia.hui.alliance.activity.system.AppShopListsActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.adapter.CateGridViewAdapter;
import com.veldelia.hui.alliance.adapter.CateHomeAdapter;
import com.veldelia.hui.alliance.adapter.HomePicAdapter;
import com.veldelia.hui.alliance.adapter.HomeTypesAdapter;
import com.veldelia.hui.alliance.adapter.LastCouponsAdapter;
import com.veldelia.hui.alliance.bean.HomeGridInfo;
import com.veldelia.hui.alliance.bean.ResAuthBean;
import com.veldelia.hui.alliance.bean.ResCateHomeBean;
import com.veldelia.hui.alliance.bean.ResHomeBannerBean;
import com.veldelia.hui.alliance.bean.ResHomeCateBean;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.veldelia.hui.alliance.bean.ResHomePicBean;
import com.veldelia.hui.alliance.bean.ResHomeTypeBean;
import com.veldelia.hui.alliance.bean.ResSignBean;
import com.veldelia.hui.alliance.utils.SPUtils;
import com.veldelia.hui.alliance.view.SignDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen. Every request reports back through response() or error(), and the tag passed
 * with each request picks the handler. List positions from clicks index the list that the matching
 * response last stored.
 */
public class HomeFragment extends BaseFragment implements Api.OnAppItemWithTypeClickListener, View.OnClickListener, OnRefreshLoadMoreListener, RxJavaCallBack, XBannerView.OnBannerClickListener, XRecyclerAdapter.ItemClickListener {
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.sGridView)
    XGridView sGridView;
    @BindView(R.id.sList)
    XGridView sList;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.mHui)
    ImageView mHui;
    @BindView(R.id.mHomeType)
    XGridView mHomeType;
    @BindView(R.id.mHomeCate)
    XGridView mHomeCate;
    @BindView(R.id.mPics)
    RecyclerView mPics;
    /**
     * Product-list page sent with every list request. It is reset to 1 on refresh and otherwise
     * overwritten by the page the server returns, and it is sent back unchanged on the next
     * load-more.
     */
    private int page = 1;
    /**
     * Banner entries from the last successful banner reply; onBannerClick indexes into this list
     * by position.
     */
    private List<ResHomeBannerBean.DataBean> homeBanner;
    /**
     * Strings taken from each banner's getBanner(), fed to BannerAdapter; the list is created once
     * and refilled on each banner reply.
     */
    private List<String> imgs;
    /**
     * Products shown in sList. A "home_list" reply replaces this list, while a "more_home_list"
     * reply appends to it and then notifies couponsAdapter.
     */
    private List<ResHomeListBean.ResultBean.ProductsBean> homeList;
    private LastCouponsAdapter couponsAdapter;
    /**
     * Categories behind sGridView; the positions from "cate" clicks index this list.
     */
    private List<ResHomeCateBean.ResultBean> cateList;
    private List<ResHomeTypeBean.ResultBean> homeTypes;
    private List<ResCateHomeBean.ResultBean> cateHomes;
    private List<ResHomePicBean.ResultBean> pics;
    private String cateName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mPics.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPics.addItemDecoration(new XRecyclerViewDecoration(0, 0, 30, 0));
        // Plays the GIF drawable as an animation in mHui.
        Glide.with(getActivity()).asGif().load(R.drawable.icon_youhui).into(mHui);
        // Created here so that setHomeBanner can clear and refill one list instead of checking for
        // null on every reply.
        imgs = new ArrayList<>();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        // Load-more runs only when the user pulls up, not automatically when the list reaches its
        // end.
        sRefresh.setEnableAutoLoadMore(false);
        sRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Uses the inherited token field, whereas onRefresh reads SPUtils.getToken() again on each
        // pull.
        sHttpManager.homeCate(getActivity(), this);
        sHttpManager.homeBanner(getActivity(), token, this);
        sHttpManager.homePics(getActivity(), this);
        sHttpManager.homeType(getActivity(), this);
        sHttpManager.cateHome(getActivity(), this);
        sHttpManager.homeList(getActivity(), token, page, "home_list", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends to the current list. Until a "home_list" response has created homeList and
        // couponsAdapter, the page asked for is handled as that first list.
        sHttpManager.homeList(getActivity(), token, page, homeList == null ? "home_list" : "more_home_list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the request makes the "home_list" reply replace the list rather than
        // add to it.
        page = 1;
        sHttpManager.homeCate(getActivity(), this);
        sHttpManager.homeBanner(getActivity(), SPUtils.getToken(), this);
        sHttpManager.homePics(getActivity(), this);
        sHttpManager.homeType(getActivity(), this);
        sHttpManager.cateHome(getActivity(), this);
        sHttpManager.homeList(getActivity(), SPUtils.getToken(), page, "home_list", this);
    }

    @Override
    public void onAppItemClick(int position, String type) {
        // Every grid or list item click needs the IS_LOGIN flag. The type string comes from the
        // adapter that raised the click and selects which stored list the position indexes.
        if (!s.getBoolean("IS_LOGIN")) {
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (type) {
            case "cate":
                cateClick(position);
                break;
            case "home_cate":
                // The entry named 实时热榜 opens the video list instead of the shop list.
                if (cateHomes.get(position).getName().equals("实时热榜")) {
                    goTo(VideoListActivity.class);
                    return;
                }
                // The whole category bean is posted sticky for the shop list screen to read.
                postSticky(cateHomes.get(position));
                goTo(AppShopListsActivity.class);
                break;
            case "home_type":
                // Posts the type name with "1" for the list screen.
                postSticky(null, homeTypes.get(position).getName(), "1");
                goTo(AppListActivity.class);
                break;
            case "list":
                // Posts the short title and the item id, turned into a string by concatenation,
                // for the detail screen.
                postSticky(homeList.get(position).getItemshorttitle(), homeList.get(position).getItemid() + "", "1");
                goTo(AppShopDetailActivity.class);
                break;
        }
    }

    /**
     * Maps a category name to an action. The third postSticky argument depends on the category
     * ("1", "2" or "6" here, and "4" later in auth()). Any name not listed goes to the default
     * branch, which posts the bean's own type.
     */
    private void cateClick(int position) {
        ResHomeCateBean.ResultBean bean = cateList.get(position);
        // Kept in a field because the "拼多多" branch finishes later in auth(), which reads cateName
        // when the result is "1".
        cateName = bean.getName();
        switch (cateName) {
            case "品牌馆":
                goTo(AppHomeBrandActivity.class);
                break;
            case "淘宝":
            case "淘宝返利":
                postSticky(null, cateName, "1");
                goTo(AppShopTypeAllActivity.class);
                break;
            case "天猫":
            case "天猫返利":
                postSticky(null, cateName, "2");
                goTo(AppShopTypeAllActivity.class);
                break;
            case "京东":
            case "京东返利":
                postSticky(null, cateName, "6");
                goTo(AppShopTypeAllActivity.class);
                break;
            case "拼多多":
            case "拼多多返利":
                // Nothing is opened yet; the choice waits for the "auth" reply.
                sHttpManager.auth(getActivity(), SPUtils.getToken(), this);
                break;
            case "超值9块9":
            case "9块9":
                postSticky(null, bean.getName(), "1");
                goTo(AppListActivity.class);
                break;
            case "签到":
                // The reply comes back tagged "sign" and is shown by sign().
                sHttpManager.sign(getActivity(), SPUtils.getToken(), "sign", this);
                break;
            default:
                postSticky(null, bean.getName(), bean.getType() + "");
                goTo(AppListActivity.class);
                break;
        }
    }

    /**
     * Collects each reward's getNmoney() value in order, so a reply with 7 rewards gives
     * SignDialog 7 scores next to the day count. A hint then follows, and its text and mode depend
     * on whether the server message is 今日已签到.
     */
    private void sign(Object obj) {
        ResSignBean bean = gson(obj, ResSignBean.class);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getResult().getReward().size(); i++) {
            list.add(bean.getResult().getReward().get(i).getNmoney());
        }
        new SignDialog.Builder(getActivity())
                .setDay(bean.getResult().getDay())
                .setScores(list)
                .create()
                .show();
        if (bean.getMsg().equals("今日已签到")) {
            XUtils.hintDialog(getActivity(), "今日已签到", 2);
        } else {
            XUtils.hintDialog(getActivity(), "签到成功", 1);
        }
    }


    @Override
    public void response(Object o, String tag) {
        // Dispatches by tag. An unknown tag is ignored, but the header or footer still closes.
        switch (tag) {
            case "more_home_list":
                setMore(o);
                break;
            case "home_list":
                setHomeList(o);
                break;
            case "home_cate":
                setHomeCate(o);
                break;
            case "home_banner":
                setHomeBanner(o);
                break;
            case "home_type":
                setHomeType(o);
                break;
            case "cate_home":
                setCateHome(o);
                break;
            case "home_pics":
                setHomePics(o);
                break;
            case "auth":
                auth(o);
                break;
            case "sign":
                sign(o);
                break;
        }
        // Runs for every tag, so the refresh or load-more indicator stops after any reply,
        // including auth and sign replies that did not start it.
        sRefresh.closeHeaderOrFooter();
    }

    /**
     * Handles the "auth" reply sent from cateClick.
     */
    private void auth(Object obj) {
        ResAuthBean bean = gson(obj, ResAuthBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // Any result other than "1" is a link to open in the Pinduoduo app
        if (!bean.getResult().equals("1")) {
            // If the package is not installed, the user gets a toast and no intent is started.
            if (!XUtils.isAppInstalled(KernelContext.getApplicationContext(), "com.xunmeng.pinduoduo")) {
                toast("您尚未安装拼多多，请安装拼多多后，再领取");
                return;
            }
            Uri uri = Uri.parse(bean.getResult());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            // Uses the cateName that cateClick saved before it sent the request.
            postSticky(null, cateName, "4");
            goTo(AppShopTypeAllActivity.class);
        }
    }

    /**
     * A null or empty result keeps any earlier adapter on mPics, but pics is still overwritten
     * with that result.
     */
    private void setHomePics(Object obj) {
        ResHomePicBean bean = gson(obj, ResHomePicBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        pics = bean.getResult();
        if (pics != null && pics.size() > 0) {
            HomePicAdapter adapter = new HomePicAdapter(getActivity(), pics, R.layout.ui_home_pic_item_layout);
            mPics.setAdapter(adapter);
            // Clicks on the cards arrive in onItemClick, which indexes pics.
            adapter.setOnItemClickListener(this);
        }
    }

    private void setCateHome(Object obj) {
        ResCateHomeBean bean = gson(obj, ResCateHomeBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // cateHomes and the mHomeCate adapter are replaced together, so "home_cate" positions
        // match the list on screen.
        cateHomes = bean.getResult();
        CateHomeAdapter adapter = new CateHomeAdapter(getActivity(), cateHomes, R.layout.app_cate_home_item_layout);
        mHomeCate.setAdapter(adapter);
        adapter.setOnAppItemWithTypeClickListener(this);
    }


    private void setHomeType(Object obj) {
        ResHomeTypeBean bean = gson(obj, ResHomeTypeBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // homeTypes and the mHomeType adapter change together, so "home_type" positions match what
        // is shown.
        homeTypes = bean.getResult();
        HomeTypesAdapter adapter = new HomeTypesAdapter(getActivity(), homeTypes, R.layout.app_home_type_item_layout);
        mHomeType.setAdapter(adapter);
        adapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setMore(Object obj) {
        ResHomeListBean bean = gson(obj, ResHomeListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The server's page replaces the local one. An empty product list leaves the shown items
        // unchanged.
        page = bean.getResult().getPage();
        List<ResHomeListBean.ResultBean.ProductsBean> list = bean.getResult().getProducts();
        if (list != null && list.size() > 0) {
            homeList.addAll(list);
            couponsAdapter.notifyDataSetChanged();
        }

    }

    private void setHomeList(Object obj) {
        ResHomeListBean bean = gson(obj, ResHomeListBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        page = bean.getResult().getPage();
        // Replaces the whole list and its adapter, which drops any pages that load-more appended
        // earlier.
        homeList = bean.getResult().getProducts();
        couponsAdapter = new LastCouponsAdapter(getActivity(), homeList, R.layout.item_homelist);
        sList.setAdapter(couponsAdapter);
        couponsAdapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setHomeCate(Object obj) {
        ResHomeCateBean bean = gson(obj, ResHomeCateBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // The grid gets only long_name and pic, but clicks read the full bean from cateList at the
        // same position.
        List<HomeGridInfo> list = new ArrayList<>();
        cateList = bean.getResult();
        for (int i = 0; i < cateList.size(); i++) {
            list.add(new HomeGridInfo(cateList.get(i).getLong_name(), cateList.get(i).getPic()));
        }
        CateGridViewAdapter adapter = new CateGridViewAdapter(getActivity(), list, R.layout.home_menu_type3);
        sGridView.setAdapter(adapter);
        adapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setHomeBanner(Object obj) {
        ResHomeBannerBean bean = gson(obj, ResHomeBannerBean.class);
        // Here the code is compared as an int, while the other replies compare it as a string.
        if (bean.getCode() != 200) {
            toast(bean.getMsg());
            return;
        }
        homeBanner = bean.getData();
        // A null or empty data list keeps the banner that is already shown.
        if (homeBanner != null && homeBanner.size() > 0) {
            // The list is cleared before refilling, so 4 banners leave exactly 4 strings rather
            // than 4 added to the previous reply's.
            if (imgs != null && imgs.size() > 0) {
                imgs.clear();
            }
            for (int i = 0; i < homeBanner.size(); i++) {
                imgs.add(homeBanner.get(i).getBanner());
            }
            mBanner.setAdapter(new BannerAdapter(getActivity(), imgs));
            mBanner.setOnBannerClickListener(this);
        }
    }

    /**
     * Failure path for any request: it stops the refresh indicator and toasts the message, and the
     * stored lists and adapters keep their earlier contents.
     */
    @Override
    public void error(String msg) {
        sRefresh.closeHeaderOrFooter();
        toast(msg);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The banner type chooses the action. Type 1 opens a web page with the slide name and URL,
     * type 2 needs login and opens the list for the slide name, and type 3 opens the refuel
     * screen. Any other type does nothing, and only type 2 checks login.
     */
    @Override
    public void onBannerClick(int position) {
        int type = homeBanner.get(position).getType();
        switch (type) {
            case 1:
                AppWebActivity.openMain(getContext(), homeBanner.get(position).getSlide_name(), homeBanner.get(position).getUrl());
                break;
            case 2:
                if (!s.getBoolean("IS_LOGIN")) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                postSticky(null, homeBanner.get(position).getSlide_name(), "1");
                goTo(AppListActivity.class);

                break;
            case 3:
                goTo(AppRefuelNativeActivity.class);

                break;
        }
    }


    /**
     * Picture-card clicks. Type "1" posts the URL and name for the picture screen. Type "0" needs
     * a non-empty saved token, otherwise it opens login. Unlike onAppItemClick, this checks the
     * token rather than the IS_LOGIN flag.
     */
    @Override
    public void onItemClick(int position) {
        switch (pics.get(position).getType()) {
            case "1":
                postSticky(null, pics.get(position).getUrl(), pics.get(position).getName());
                goTo(AppPicActivity.class);
                break;
            case "0":
                if (isEmpty(SPUtils.getToken())) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                goTo(AppVipActivity.class);
                break;
        }
    }
}
