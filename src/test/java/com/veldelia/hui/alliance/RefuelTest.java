/*
 * Drives the refuel screen under Robolectric against the local test server. open sets or clears
 * the location property named by AMapLocationClient, builds the activity, fires the page-load
 * callbacks on the shadow of the engine's system WebView and waits until a url is loaded. Each
 * test then checks what that url carries, how the city switch and back key reload or walk the
 * page, how the JavaScript bridge registered as "czb" offers a map choice, and how the web
 * client's url rules route logins, payments and app links. clearLocation runs after every test, so
 * a location set by one test does not reach the next.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.bridador.base.bean.EventBean;
import com.google.gson.JsonObject;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.oil.AppRefuelNativeActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppSwitchCityActivity;
import com.veldelia.hui.alliance.view.CustomNavigationJsObject;
import com.veldelia.hui.alliance.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import localserver.LocalServer;

/** The refuel page (opened as the home banner opens it): location, oil url, city switch, back key, web rules. */
@RunWith(RobolectricTestRunner.class)
public class RefuelTest extends BillTestBase {

    /**
     * The oil url the server hands out; the tests add the phone and coordinates the way the page
     * url is expected to be built, e.g. "30.59,114.3,武汉" gives OIL + phone +
     * "&latitude=30.59&longitude=114.3".
     */
    private static final String OIL = "https://oil.example/h5/index?platform=hk&phone=";

    /**
     * Kept so a test can pause and resume the same refuel screen around the city switch.
     */
    private ActivityController<AppRefuelNativeActivity> controller;
    private AppRefuelNativeActivity refuel;
    private X5WebView web;

    @After
    public void clearLocation() {
        // System properties outlive the test instance, so the property is cleared after each test.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    /** Opens the refuel screen and waits for its page to load. */
    private void open(String location) throws Exception {
        // A null location clears the property; the first test uses this to make locating fail.
        if (location != null) System.setProperty(AMapLocationClient.LOCATION_PROPERTY, location);
        else System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        controller = Robolectric.buildActivity(AppRefuelNativeActivity.class).setup();
        refuel = controller.get();
        web = refuel.findViewById(R.id.sWeb);
        // The success callbacks are fired by hand so the page counts as loaded; the url is set
        // asynchronously, hence the wait.
        sys().performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> web.getUrl() != null);
    }

    /**
     * X5WebView wraps a system WebView, and the shadow of that view holds the url, history,
     * headers and JavaScript interfaces the tests read.
     */
    private ShadowWebView sys() {
        return shadowOf((WebView) web.getView());
    }

    @Test
    public void pageLoadsServerUrlWithLocationOrFallback() throws Exception {
        open("30.59,114.3,武汉");
        assertEquals(OIL + phone + "&latitude=30.59&longitude=114.3", web.getUrl());
        // Once the page has loaded with a location, the latest dialog is expected to be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        open(null);
        // Without a location the page falls back to fixed coordinates and shows the failure toast.
        assertEquals(OIL + phone + "&latitude=39.56&longitude=116.20", web.getUrl());
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

        // the oil url comes after the location fix: the page waits for it
        server.route("APP/index/oilurl", request -> {
            // The one-second delay makes the oil url reply arrive after the location, so the
            // assertion checks that the page waits for the url instead of loading without it.
            LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(1));
            JsonObject reply = LocalServer.reply("200", "", null);
            reply.addProperty("url", OIL);
            return reply;
        });
        try {
            open("30.59,114.3,武汉");
            assertEquals(OIL + phone + "&latitude=30.59&longitude=114.3", web.getUrl());
        } finally {
            // Restarting in finally keeps the delayed route from being left in place when the
            // assertion fails.
            stopServer();
            startServer();
        }
    }

    @Test
    public void switchCityReloadsForThatCityAndBackWalksHistory() throws Exception {
        open("30.59,114.3,武汉");
        // The click hands the current location to the city screen as a sticky EventBean flagged
        // "AppRefuelFragment".
        refuel.findViewById(R.id.mSwitchCity).performClick();
        assertOpened(refuel, AppSwitchCityActivity.class);
        EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
        assertEquals("AppRefuelFragment", sent.getFlag());
        assertTrue(sent.getObject() instanceof AMapLocation);

        // Pausing stands for the refuel screen going to the background while the city screen is in
        // front; the reload is checked after resume.
        controller.pause();
        AppSwitchCityActivity city = Robolectric.buildActivity(AppSwitchCityActivity.class).setup().get();
        assertEquals("当前定位: 武汉", text(city.findViewById(R.id.sCurrent)));
        ListView list = city.findViewById(R.id.sCityList);
        waitFor(() -> list.getAdapter() != null);
        // Five cities are expected; clicking position 1 picks the one whose coordinates are
        // 31.23,121.47, and the city screen then finishes.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());

        controller.resume();
        // The reload runs after resume, so the test waits for the new coordinates to reach the
        // url.
        waitFor(() -> web.getUrl().endsWith("&latitude=31.23&longitude=121.47"));
        assertEquals(OIL + phone + "&latitude=31.23&longitude=121.47", web.getUrl());
        assertEquals("上海", text(refuel.findViewById(R.id.sCity)));

        // the page's own history (the engine's, here the shadow's) walks back before the screen closes
        sys().pushEntryToHistory(OIL + phone + "&latitude=30.59&longitude=114.3");
        sys().pushEntryToHistory(web.getUrl());
        refuel.onBackPressed();
        assertEquals(OIL + phone + "&latitude=30.59&longitude=114.3", web.getUrl());
        assertFalse(refuel.isFinishing());
        refuel.onBackPressed();
        assertTrue(refuel.isFinishing());
    }

    @Test
    public void navigationOpensMapChoice() throws Exception {
        open("30.59,114.3,武汉");
        // The bridge is fetched from the shadow under the name "czb", the name the page calls it
        // by.
        CustomNavigationJsObject czb = (CustomNavigationJsObject) sys().getJavascriptInterface("czb");
        // The last two arguments are the destination latitude and longitude, which reappear as
        // dlat and dlon in the map intent.
        czb.startNavigate("https://oil.example/station/8", "6.52", "30.61", "114.32");
        // The looper is idled so any work posted by startNavigate, such as showing the choice
        // dialog, has run before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("高德地图"));
        click(ShadowDialog.getLatestDialog(), "高德地图");
        // With the map app absent, choosing it only shows the install prompt.
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());

        // Installing a package under the map app's name makes the next choice start an intent
        // aimed at that package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(refuel.getPackageManager()).installPackage(amap);
        czb.startNavigate("https://oil.example/station/8", "6.52", "30.61", "114.32");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), "高德地图");
        Intent map = shadowOf(refuel).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString().contains("dlat=30.61&dlon=114.32"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webRulesLoginVipGateAppLinksAndHeaders() throws Exception {
        open("30.59,114.3,武汉");
        // The client is called directly, so the url rules are tested without the engine loading
        // anything first.
        com.tencent.smtt.sdk.WebViewClient client = web.getWebViewClient();
        CustomNavigationJsObject czb = (CustomNavigationJsObject) sys().getJavascriptInterface("czb");
        // A header set through the bridge is expected on the next load the app performs itself.
        czb.setExtraInfoHead("czb-token", "abc");
        assertTrue(client.shouldOverrideUrlLoading(web, "https://oil.example/station/8"));
        assertEquals("https://oil.example/station/8", web.getUrl());
        assertEquals("abc", sys().getLastAdditionalHttpHeaders().get("czb-token"));

        // At USER_LEVEL 1 a payment url is caught by the VIP gate: a dialog offers the VIP screen
        // instead of loading the url.
        s.putInt("USER_LEVEL", 1);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/pay?id=1"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您暂不可使用此权益"));
        click(ShadowDialog.getLatestDialog(), "立即开通");
        assertOpened(refuel, AppVipActivity.class);

        // A non-http scheme goes to the system as an ACTION_VIEW intent carrying the same url.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent app = shadowOf(refuel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", app.getDataString());

        // Once logged out, a page url and the city switch both lead to the login screen, with the
        // sticky flag "un_new_main" sent for the url.
        s.putBoolean("IS_LOGIN", false);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://oil.example/station/9"));
        assertOpened(refuel, AppLoginActivity.class);
        assertEquals("un_new_main", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
        refuel.findViewById(R.id.mSwitchCity).performClick();
        assertOpened(refuel, AppLoginActivity.class);
    }
}
