/*
 * Tests the home tab of the main screen against the local server. openHome builds the main
 * activity, finds the home-tab fragment, and waits for its pager and then for every list on page 0
 * to fill; the fields main, tab and home hold what it found, so each test calls it before the
 * helpers. rows is the list length it waits for. Taps are checked by the screen started last and
 * by the sticky EventBean on EventBus.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.bridador.base.banner.XBanner;
import com.bridador.base.bean.EventBean;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.VideoListActivity;
import com.veldelia.hui.alliance.activity.home.AppHomeBrandActivity;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.activity.home.AppShopTypeAllActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.oil.AppRefuelNativeActivity;
import com.veldelia.hui.alliance.activity.system.AppListActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppMainActivity;
import com.veldelia.hui.alliance.activity.system.AppPicActivity;
import com.veldelia.hui.alliance.activity.system.AppSearchActivity;
import com.veldelia.hui.alliance.activity.system.AppShopListsActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.adapter.FragmentAdapter;
import com.veldelia.hui.alliance.bean.ResCateHomeBean;
import com.veldelia.hui.alliance.fragment.AppHomeFragment;
import com.veldelia.hui.alliance.fragment.home.HomeFragment;
import com.veldelia.hui.alliance.fragment.home.TwoHomeFragment;
import com.veldelia.hui.alliance.view.SignDialog;
import com.veldelia.hui.alliance.view.TabLy.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;

/** The home tab of the main screen against the local server: tabs, notices, page 0, category pages, sign-in, taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BillTestBase {

    private AppMainActivity main;
    private AppHomeFragment tab;
    private HomeFragment home;
    /**
     * Page 0's list length openHome waits for; a test that makes the first page fail sets it to 0
     * first.
     */
    private int rows = 10;

    /** Opens the main screen (home tab) and waits until the tabs and page 0's list are loaded. */
    private void openHome() throws Exception {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // tab is the last AppHomeFragment found; without one it stays null and the next line
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppHomeFragment) tab = (AppHomeFragment) f;
        }
        ViewPager vp = tab.getView().findViewById(R.id.vp);
        // Waits for the pager's adapter and page 0's view, in which the lists below are looked up.
        waitFor(() -> vp.getAdapter() != null && pager().getItem(0).getView() != null);
        home = (HomeFragment) pager().getItem(0);
        // All six must be filled, so tests read page 0 without waits of their own.
        waitFor(() -> count(R.id.sList) == rows && count(R.id.sGridView) > 0 && count(R.id.mHomeCate) > 0
                && count(R.id.mHomeType) > 0 && pics().getAdapter() != null && banner().getAdapter() != null);
    }

    private FragmentAdapter pager() {
        return (FragmentAdapter) ((ViewPager) tab.getView().findViewById(R.id.vp)).getAdapter();
    }

    private int count(int gridId) {
        AdapterView<?> grid = home.getView().findViewById(gridId);
        // A grid with no adapter yet counts as empty, so waits can poll it.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private RecyclerView pics() {
        return home.getView().findViewById(R.id.mPics);
    }

    private XBanner banner() {
        return home.getView().findViewById(R.id.mBanner);
    }

    /** Clicks the cell a grid's adapter makes for this position, as a tap on it does. */
    private void tap(int gridId, int position) {
        AdapterView<?> grid = home.getView().findViewById(gridId);
        // getView builds a fresh cell, not the one on screen; its mItem child is clicked if it has
        // one, else the cell itself.
        View cell = grid.getAdapter().getView(position, null, grid);
        View item = cell.findViewById(R.id.mItem);
        (item != null ? item : cell).performClick();
    }

    /** The screen started last is cls, with this sticky event (object, tag, flag) when given. */
    private void opened(Class<?> cls, Object object, String tag, String flag) {
        assertOpened(main, cls);
        // With tag null only the screen class is checked, not the event.
        if (tag == null) return;
        EventBean bean = EventBus.getDefault().getStickyEvent(EventBean.class);
        assertEquals(object, bean.getObject());
        assertEquals(tag, bean.getTag());
        assertEquals(flag, bean.getFlag());
    }

    /**
     * Checks the tab bar, the two notices, page 0's grids, banner, pictures and list against
     * server data, then paging.
     */
    @Test
    public void homeTabShowsServerDataAndLoadsMore() throws Exception {
        openHome();
        TabLayout tabs = tab.getView().findViewById(R.id.cateTab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("美食", tabs.getTabAt(2).getText().toString());
        assertEquals(4, pager().getCount());
        ViewFlipper notices = tab.getView().findViewById(R.id.vb_view);
        // The notice flipper fills after its own request, so its two children are awaited.
        waitFor(() -> notices.getChildCount() == 2);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.not).getVisibility());
        // The notice masks the middle four digits of the phone number.
        assertEquals("用户139****0002 开通了VIP会员", text(notices.getChildAt(1)));

        assertEquals(8, count(R.id.sGridView));
        AdapterView<?> grid = home.getView().findViewById(R.id.sGridView);
        // Cell 5 of the entry grid is 超值9块9; in the routing test a tap on it opens the 9块9 list.
        assertEquals("超值9块9", texts(grid.getAdapter().getView(5, null, grid)).trim());
        assertEquals(3, banner().getAdapter().getCount());
        assertEquals(2, pics().getAdapter().getItemCount());
        assertEquals(12, count(R.id.mHomeType));
        assertEquals(4, count(R.id.mHomeCate));
        AdapterView<?> list = home.getView().findViewById(R.id.sList);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("连衣裙夏季新款\n月销: 1200\n劵 5 元\n券后价 ¥14.9"));

        SmartRefreshLayout refresh = home.getView().findViewById(R.id.sRefreshLayout);
        refresh.autoLoadMore();
        // Load-more appends the last two goods to make 12, and a refresh goes back to the ten of
        // page 1.
        waitFor(() -> count(R.id.sList) == 12);
        assertTrue(texts(list.getAdapter().getView(11, null, list)).startsWith("机械键盘青轴"));
        refresh.autoRefresh();
        waitFor(() -> count(R.id.sList) == 10);
    }

    /**
     * Fails the notice request with an exception, cuts the categories to one and fails the first
     * list page, then checks the tab still works.
     */
    @Test
    public void aFailedNoticeOrFirstPageAndOneCategoryLeaveTheHomeTabWorking() throws Exception {
        // A one-slot array lets the handler lambda record an uncaught exception, which must stay
        // null.
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        AtomicBoolean asked = new AtomicBoolean();
        server.route("app/index/notice", request -> {
            asked.set(true);
            throw new IllegalStateException("notice down");
        });
        JsonArray one = new JsonArray();
        // Only the first real category is served, so the tab bar shows one tab.
        one.add(call("App/SpendMoney/category").getAsJsonArray("result").get(0));
        server.route("App/SpendMoney/category", request -> LocalServer.reply(200, "", one));
        server.route("App/index/lastcoupons", request -> LocalServer.reply("500", "服务器繁忙", null));
        // The failing first page leaves the list empty, so openHome waits for zero rows.
        rows = 0;
        try {
            openHome();
            waitFor(asked::get);
            // After the notice request, a sleep and a wait that holds at once give its failure
            // time to land before crash is read.
            Thread.sleep(300);
            waitFor(() -> true);
            assertNull(crash[0]);
            // With the notices failed, the notice bar is hidden.
            assertEquals(View.GONE, tab.getView().findViewById(R.id.not).getVisibility());
            TabLayout tabs = tab.getView().findViewById(R.id.cateTab);
            assertEquals(1, tabs.getTabCount());
            assertEquals("精选", pager().getPageTitle(0));
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // In finally, so the handler is cleared and the routes dropped by a server restart
            // even when an assertion fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            stopServer();
            startServer();
        }
        // With no first page, the pull for more brings it.
        ((SmartRefreshLayout) home.getView().findViewById(R.id.sRefreshLayout)).autoLoadMore();
        waitFor(() -> count(R.id.sList) == 10);
    }

    @Test
    public void categoryTabShowsThatCategorysGoods() throws Exception {
        openHome();
        ((ViewPager) tab.getView().findViewById(R.id.vp)).setCurrentItem(2);
        TwoHomeFragment two = (TwoHomeFragment) pager().getItem(2);
        waitFor(() -> two.getView() != null);
        AdapterView<?> list = two.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(3, null, list)).startsWith("冻干咖啡粉"));
        list.getAdapter().getView(1, null, list).performClick();
        opened(AppShopDetailActivity.class, "手撕面包", "6006", "1");
    }

    @Test
    public void signInShowsDaysThenAlreadySignedToday() throws Exception {
        openHome();
        tap(R.id.sGridView, 6);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("签到成功"));
        SignDialog sign = null;
        // Scans every shown dialog and keeps the last SignDialog, since the latest dialog need not
        // be one.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SignDialog) sign = (SignDialog) d;
        String days = texts(sign);
        // The week reads day 1 signed with +0.1, day 2 +0.2, and so on up to day 7 with +2.
        assertTrue(days, days.startsWith("已连续签到1天\n已签\n+0.1\n第2天\n+0.2\n"));
        assertTrue(days.endsWith("第7天\n+2\n"));
        assertEquals(1, server.userOfPhone(phone).get("sign_days").getAsInt());

        tap(R.id.sGridView, 6);
        waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("今日已签到"));
        assertEquals(1, server.userOfPhone(phone).get("sign_days").getAsInt());
    }

    @Test
    public void tapsOpenTheScreensTheCodeRoutesTo() throws Exception {
        openHome();
        tab.getView().findViewById(R.id.lineLaySearch).performClick();
        opened(AppSearchActivity.class, null, null, null);
        tap(R.id.sGridView, 0);
        opened(AppHomeBrandActivity.class, null, null, null);
        tap(R.id.sGridView, 1);
        opened(AppShopTypeAllActivity.class, null, "淘宝", "1");
        tap(R.id.sGridView, 3);
        opened(AppShopTypeAllActivity.class, null, "京东", "6");
        tap(R.id.sGridView, 5);
        opened(AppListActivity.class, null, "9块9", "1");
        tap(R.id.sGridView, 7);
        opened(AppListActivity.class, null, "女装", "8");
        // 拼多多: a link to open in the Pinduoduo app until the user's record is made
        tap(R.id.sGridView, 4);
        // Without pdd_record on the server's user the tap ends in the not-installed toast; with it
        // the next tap opens the 拼多多 list.
        waitFor(() -> "您尚未安装拼多多，请安装拼多多后，再领取".equals(ShadowToast.getTextOfLatestToast()));
        server.userOfPhone(phone).addProperty("pdd_record", true);
        tap(R.id.sGridView, 4);
        // The second tap's screen starts asynchronously, so the wait holds until an activity has
        // been started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        opened(AppShopTypeAllActivity.class, null, "拼多多", "4");

        tap(R.id.mHomeCate, 0);
        opened(VideoListActivity.class, null, null, null);
        tap(R.id.mHomeCate, 1);
        opened(AppShopListsActivity.class, null, null, null);
        // The home-cate tile passes its whole bean as the sticky object, here the tile named 聚划算.
        ResCateHomeBean.ResultBean tile = (ResCateHomeBean.ResultBean) EventBus.getDefault().getStickyEvent(EventBean.class).getObject();
        assertEquals("聚划算", tile.getName());
        tap(R.id.mHomeType, 2);
        opened(AppListActivity.class, null, "美妆", "1");
        tap(R.id.sList, 0);
        opened(AppShopDetailActivity.class, "碎花连衣裙", "6001", "1");

        home.onBannerClick(0);
        // assertOpened returns the started Intent, whose extras must carry the newcomer link.
        Intent web = assertOpened(main, AppWebActivity.class);
        assertTrue(web.getExtras().toString().contains("https://h5.example/newcomer"));
        home.onBannerClick(1);
        opened(AppListActivity.class, null, "限时秒杀", "1");
        home.onBannerClick(2);
        opened(AppRefuelNativeActivity.class, null, null, null);
        // The two pictures open the picture screen with its URL and title, and the VIP screen.
        row(pics(), 0).performClick();
        opened(AppPicActivity.class, null, "https://img.example/pics/vip-detail.png", "会员专享");
        row(pics(), 1).performClick();
        opened(AppVipActivity.class, null, null, null);
    }

    @Test
    public void loggedOutTapsOpenTheLogin() throws Exception {
        // Logging out after the base login but before openHome sends taps that need a user to the
        // login screen, while banner 0's web page still opens.
        s.putBoolean("IS_LOGIN", false);
        openHome();
        tap(R.id.sGridView, 1);
        opened(AppLoginActivity.class, null, null, null);
        home.onBannerClick(1);
        opened(AppLoginActivity.class, null, null, null);
        home.onBannerClick(0);
        opened(AppWebActivity.class, null, null, null);
    }
}
