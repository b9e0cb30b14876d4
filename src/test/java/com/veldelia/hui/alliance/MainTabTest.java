/*
 * Exercises the main window's VIP tab and the screens its categories open, against the local
 * server's data. vipTab builds a new main window, switches to the VIP fragment and keeps the
 * window in the main field. recommend then waits until the tab's four tabs, its first child page,
 * and that page's category grid and banner are filled. Later steps read what was started from that
 * window and what was handed on through the sticky EventBean. Tests that replace routes, or the
 * location system property, restore them in finally.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.bean.EventBean;
import com.bridador.base.widget.XGridView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.home.AppMainCateListActivity;
import com.veldelia.hui.alliance.activity.home.AppMerchantActivity;
import com.veldelia.hui.alliance.activity.home.AppOilCardActivity;
import com.veldelia.hui.alliance.activity.home.AppScenicActivity;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppMainActivity;
import com.veldelia.hui.alliance.activity.system.AppMapActivity;
import com.veldelia.hui.alliance.activity.system.AppMediaProductActivity;
import com.veldelia.hui.alliance.activity.system.AppVipPrivilegeActivity;
import com.veldelia.hui.alliance.fragment.AppMainFragment;
import com.veldelia.hui.alliance.fragment.main.AppMainRecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import localserver.LocalServer;

/** The main window's VIP tab, its categories and the screens they open, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest extends BillTestBase {

    /**
     * Reassigned by every vipTab call, so started-activity checks always look at the newest main
     * window.
     */
    private AppMainActivity main;

    /**
     * Fails the test instead of returning null when no VIP fragment was added.
     */
    private AppMainFragment vipTab() throws Exception {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sVIP).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppMainFragment) return (AppMainFragment) fragment;
        }
        throw new AssertionError("no VIP tab");
    }

    private static AppMainRecommendFragment recommend(AppMainFragment tab) throws Exception {
        TabLayout tabs = tab.getView().findViewById(R.id.sTabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        // The first child fragment is taken as the recommend page, which the cast requires.
        AppMainRecommendFragment page = (AppMainRecommendFragment) tab.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> ((XGridView) page.getView().findViewById(R.id.sCateList)).getAdapter() != null
                && ((XBanner) page.getView().findViewById(R.id.mBanner)).getAdapter() != null);
        return page;
    }

    private static EventBean sticky() {
        return EventBus.getDefault().getStickyEvent(EventBean.class);
    }

    @Test
    public void theVipTabShowsTheServersTabsCategoriesBannerAndListAndLoadMoreAppends() throws Exception {
        AppMainFragment tab = vipTab();
        AppMainRecommendFragment page = recommend(tab);
        TabLayout tabs = tab.getView().findViewById(R.id.sTabLayout);
        assertEquals("精选推荐", tabs.getTabAt(0).getText());
        assertEquals("出行优惠", tabs.getTabAt(2).getText());
        // Sixteen categories, the same count as the rows of the category table in the test below.
        assertEquals(16, ((XGridView) page.getView().findViewById(R.id.sCateList)).getAdapter().getCount());
        assertEquals(3, ((XBanner) page.getView().findViewById(R.id.mBanner)).getAdapter().getCount());

        XGridView list = page.getView().findViewById(R.id.sRecommend);
        waitFor(() -> list.getAdapter() != null);
        // Each page brings 10 entries: the first pull makes 20, and the next brings only 2, making
        // 22.
        assertEquals(10, list.getAdapter().getCount());
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.sRefresh);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getCount() == 22);
        // an empty page ends loading: once its reply is in, no further pull asks for more
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh.autoLoadMore());
        // The count stays at 22 after the refused pull.
        assertEquals(22, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performClick();
        assertOpened(main, AppShopDetailActivity.class);
        // Tapping the first entry opens its detail screen, with the goods id as the sticky tag.
        assertEquals("600100", sticky().getTag());

        // Picture tiles hand on their link as the tag and their name as the flag; the sixth tile
        // opens the media product screen instead.
        page.getView().findViewById(R.id.mImage1).performClick();
        assertEquals("http://vip.example/iqiyi", sticky().getTag());
        assertEquals("爱奇艺", sticky().getFlag());
        page.getView().findViewById(R.id.mImage6).performClick();
        assertOpened(main, AppMediaProductActivity.class);
        XBanner banner = page.getView().findViewById(R.id.mBanner);
        ((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
        assertEquals("http://vip.example/week", sticky().getTag());
        assertEquals("会员周", sticky().getFlag());

        tabs.getTabAt(1).select();
        ViewPager pager = tab.getView().findViewById(R.id.sMainPager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> tab.getChildFragmentManager().getFragments().size() > 1);
        // Selecting the second tab moves the pager to item 1, and that page is the second child
        // fragment, with two entries.
        ListView entries = tab.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.sList);
        waitFor(() -> entries.getAdapter() != null);
        assertEquals(2, entries.getAdapter().getCount());
    }

    @Test
    public void anEmptyOrFailedFirstPageFillsOnThePullAndOnlySentPicturesOpen() throws Exception {
        String goods = "App/spendMoney/hdkcategoods/leixing/3/go/1";
        // Both real replies are fetched before the routes are replaced; the first page's result is
        // then emptied, and the route answers page 1 with it and any other page with the real page
        // 2.
        JsonObject empty = call(goods), second = call(goods, "page", "2");
        empty.add("result", new JsonArray());
        JsonArray pictures = call("app/index/recommend").getAsJsonArray("result");
        server.route(goods, request -> request.page() == 1 ? empty : second);
        // The picture route fails, so the first tab build has no pictures.
        server.route("app/index/recommend", request -> LocalServer.reply("500", "服务器繁忙", null));
        try {
            AppMainRecommendFragment page = recommend(vipTab());
            XGridView list = page.getView().findViewById(R.id.sRecommend);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(0, list.getAdapter().getCount());
            // An empty first page still allows the pull, and the pull loads the second page's 10
            // entries.
            assertTrue(((SmartRefreshLayout) page.getView().findViewById(R.id.sRefresh)).autoLoadMore());
            waitFor(() -> list.getAdapter().getCount() == 10);
            // No pictures, then three of them and a failed first page: a tap on a picture the server
            // did not send opens nothing, and the pull for more brings the first page.
            page.getView().findViewById(R.id.mImage1).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            while (pictures.size() > 3) pictures.remove(3);
            server.route("app/index/recommend", request -> LocalServer.reply("200", "", pictures));
            server.route(goods, request -> LocalServer.reply(500, "网络繁忙", null));
            // A new VIP tab is built so the new routes apply from its first load.
            View tiles = recommend(vipTab()).getView(), third = tiles.findViewById(R.id.mImage3);
            // Clicks again on each poll until the pictures have arrived and a start is recorded;
            // performClick is true only when a listener ran.
            waitFor(() -> third.performClick() && shadowOf(main).peekNextStartedActivity() != null);
            assertOpened(main, AppVipPrivilegeActivity.class);
            assertEquals("http://vip.example/qq", sticky().getTag());
            tiles.findViewById(R.id.mImage5).performClick();
            // The fifth tile lies beyond the three pictures sent, so it starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
            // The failed first page shows the server's message in a dialog.
            waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("网络繁忙"));
            server.route(goods, request -> second);
            assertTrue(((SmartRefreshLayout) tiles.findViewById(R.id.sRefresh)).autoLoadMore());
            XGridView again = tiles.findViewById(R.id.sRecommend);
            // With the route giving page 2 again, the pull fills the empty list with 10 entries.
            waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 10);
        } finally {
            stopServer();
            startServer();
        }
    }

    @Test
    public void eachCategoryTypeOpensItsScreenWithWhatItHandsOnAndTheKfcUrlIsSigned() throws Exception {
        // Grants the location permissions before any category is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.LOCATION_REQUEST_PERMISSIONS);
        XGridView cates = recommend(vipTab()).getView().findViewById(R.id.sCateList);
        // Each row gives the started class below the activity package, the sticky tag and the
        // sticky flag; null skips that check.
        String[][] expected = {
                {"home.AppPrivilegeActivity", null, null}, {"oil.AppRefuelNativeActivity", null, null},
                {"home.AppMainCateListActivity", "34", "2"}, {"system.AppVipPrivilegeActivity", "http://vip.example/privilege", null},
                {"system.AppMediaProductActivity", "1", null}, {"home.AppShopTypeAllActivity", "淘宝/天猫", "1"},
                {"home.AppShopTypeAllActivity", "拼多多", "4"}, {"home.AppOilCardActivity", null, null},
                {"home.AppTelChargeActivity", null, null}, {"home.AppScenicActivity", null, null},
                {"system.AppPayWebActivity", "http://pay.example/life", "生活缴费"}, {"system.AppMapActivity", null, null},
                {"home.AppMerchantActivity", null, null}, {"system.AppKFCWebActivity", null, "肯德基"},
                {"payment.AppPaymentBindActivity", "c2670", null}, {"payment.AppPaymentBindActivity", "c2680", null}};
        for (int i = 0; i < expected.length; i++) {
            // Cleared before each tap so a check cannot read the event of an earlier entry.
            EventBus.getDefault().removeAllStickyEvents();
            cates.getAdapter().getView(i, null, cates).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Some entries start asynchronously, hence the wait; the index message names the row
            // that fails.
            assertEquals(i + "", "com.veldelia.hui.alliance.activity." + expected[i][0], started.getComponent().getClassName());
            if (expected[i][1] != null) assertEquals(expected[i][1], sticky().getTag());
            if (expected[i][2] != null) assertEquals(expected[i][2], sticky().getFlag());
        }

        EventBus.getDefault().removeAllStickyEvents();
        // Index 13 is the KFC entry; its sign must be the MD5 of channel, member phone, the URL's
        // own timestamp and the key, joined as a query string.
        cates.getAdapter().getView(13, null, cates).performClick();
        Uri kfc = Uri.parse(sticky().getTag());
        String signed = "channel=hk&memberId=" + phone + "&timestamp=" + kfc.getQueryParameter("timestamp") + "&secretKey=kfc-secret";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032X prints the digest as 32 uppercase hex digits and keeps any leading zeros.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), kfc.getQueryParameter("sign"));

        s.putBoolean("IS_LOGIN", false);
        // A logged-out tap on the first category goes to login instead, flagged un_new_main.
        cates.getAdapter().getView(0, null, cates).performClick();
        assertOpened(main, AppLoginActivity.class);
        assertEquals("un_new_main", sticky().getFlag());
    }

    @Test
    public void theCategoryScreensShowTheServersDataForTheirUser() throws Exception {
        // The tag 34 and flag 2 match what the third category hands on in the table above.
        AppMainCateListActivity cateList = open(AppMainCateListActivity.class, "汽车服务", "34", "2").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(cateList.getWindow().getDecorView()).contains("汽车服务"));
        ListView entries = cateList.findViewById(R.id.sList);
        waitFor(() -> entries.getAdapter() != null);
        assertEquals(1, entries.getAdapter().getCount());

        ListView oil = Robolectric.buildActivity(AppOilCardActivity.class).setup().get().findViewById(R.id.sList);
        waitFor(() -> oil.getAdapter() != null);
        // An oil card row is the holder's name and the card number, joined by two spaces.
        assertEquals("王明  1000113300087654321", oil.getAdapter().getItem(0));

        ListView scenic = Robolectric.buildActivity(AppScenicActivity.class).setup().get().findViewById(R.id.sList);
        waitFor(() -> scenic.getAdapter() != null);
        assertEquals(3, scenic.getAdapter().getCount());

        // With the location property cleared, the merchant screen toasts a location failure.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        Robolectric.buildActivity(AppMerchantActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位失败"));
        // Comma-separated values whose last part is the city that the map screen later shows.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "39.99,116.33,北京");
        try {
            RecyclerView merchants = Robolectric.buildActivity(AppMerchantActivity.class).setup().get().findViewById(R.id.sRecycler);
            waitFor(() -> merchants.getAdapter() != null);
            assertEquals(4, merchants.getAdapter().getItemCount());
            // Each merchant row shows the name, then the distance in km with two decimals.
            assertTrue(texts(row(merchants, 0)).contains("万达影城(五道口店)\n距离: 0.70km"));
            AppMapActivity map = Robolectric.buildActivity(AppMapActivity.class).setup().get();
            TextView text = map.findViewById(R.id.sText);
            // Waits until the placeholder text is replaced by the located address.
            waitFor(() -> !text.getText().toString().equals("定位中.."));
            String where = text.getText().toString();
            assertTrue(where, where.startsWith("当前位置: 北京"));
        } finally {
            // Cleared in finally so later tests do not start with a location set.
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        }
    }
}
