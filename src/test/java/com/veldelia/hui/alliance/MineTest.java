/*
 * Checks the Mine tab inside the main activity: what it shows logged out and logged in, which
 * screen each button and grid cell opens, and the logout, Taobao sign-in and Alipay withdraw
 * flows. openMineTab builds the main activity, switches to the tab and stores the fragment's root
 * view in mine, which text and tap then read. It also clears the started-activity queue, so each
 * later assertOpened sees only what the test's own tap started. Users are created through login
 * helpers that seed their balances, and assertions read the server's user record directly.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.groupon.AppGroupOrderActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderActivity;
import com.veldelia.hui.alliance.activity.mine.AppBazaarActivity;
import com.veldelia.hui.alliance.activity.mine.AppInviteActivity;
import com.veldelia.hui.alliance.activity.mine.AppMineFindActivity;
import com.veldelia.hui.alliance.activity.mine.AppNotificationActivity;
import com.veldelia.hui.alliance.activity.mine.AppOrderActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.mine.AppWithdrawActivity;
import com.veldelia.hui.alliance.activity.system.AppBindPayActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppMainActivity;
import com.veldelia.hui.alliance.activity.system.AppSettingActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.fragment.AppMineFragment;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;

/** Issue 13: the main screen's Mine tab against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestBase {

    /**
     * Both are set by openMineTab, and every helper below reads mine, so openMineTab must run
     * first in each test.
     */
    private AppMainActivity main;
    private View mine;

    private void openMineTab() throws Exception {
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sMine).performClick();
        // The Mine fragment is attached after the tab click is processed, so the fragment list is
        // polled until that fragment has a view.
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AppMineFragment) mine = fragment.getView();
            }
            return mine != null;
        });
        // Drops activities started while the main screen came up, so the next started activity is
        // the one the test's tap caused.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Reads a view of the Mine fragment by id; valid only after openMineTab.
     */
    private String text(int id) {
        return text(mine.findViewById(id));
    }

    /** Taps cell position of one of the tab's grids. */
    private void tap(int grid, int position) {
        GridView view = mine.findViewById(grid);
        // A null convertView makes the adapter inflate a new cell for the position; in the
        // services grid the clickable view is sItem, in the other grids it is mItem.
        View cell = view.getAdapter().getView(position, null, view);
        (grid == R.id.mServices ? cell.findViewById(R.id.sItem) : cell.findViewById(R.id.mItem)).performClick();
    }

    @Test
    public void loggedOutShowsTheLoginRowAndZerosAndEntriesAskForLogin() throws Exception {
        openMineTab();
        // Logged out, the login row replaces the profile block and the balance reads 0.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.sLoginLayout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.sMineInfoLayout).getVisibility());
        assertEquals("0", text(R.id.sAccount1));
        mine.findViewById(R.id.sWithdraw1).performClick();
        assertOpened(main, AppLoginActivity.class);
        // The tap also leaves a sticky EventBean, and its flag is checked here.
        assertEquals("un_new_main", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
        tap(R.id.mServices, 1);
        assertOpened(main, AppLoginActivity.class);

        // the notice check, the only request here, fails: the refresh still ends
        server.route("app/push/is_haveing", request -> LocalServer.reply("400", "请先登录", null));
        // The overridden route stays in place until the restart in finally, which puts the default
        // routes back for later tests.
        try {
            SmartRefreshLayout refresh = mine.findViewById(R.id.sRefreshLayout);
            // A second autoRefresh returning true shows the layout is no longer refreshing, so the
            // failed notice check still ended the first refresh.
            refresh.autoRefresh();
            waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(refresh.autoRefresh());
        } finally {
            stopServer();
            startServer();
        }
    }

    @Test
    public void loggedInShowsProfileFiguresAndTheNoticeDotFollowsTheServer() throws Exception {
        // The two numbers seed the figures shown below as 100.00 and 30.00; level, nick name and
        // end date are written straight into the server record before the tab loads.
        JsonObject user = WithdrawTest.login("13800001321", 100, 30, "");
        user.addProperty("level", 2);
        user.addProperty("nick_name", "小明");
        user.addProperty("end_time", "2027-12-31");
        openMineTab();
        // The notice hint turns visible because the new user has unread notices on the server.
        waitFor(() -> text(R.id.sAccount1).equals("100.00") && text(R.id.phone).equals("小明")
                && mine.findViewById(R.id.mNoticeHint).getVisibility() == View.VISIBLE);
        assertEquals("VIP会员", text(R.id.yse));
        assertEquals("有效期: 2027-12-31", text(R.id.mValidity));
        assertEquals("30.00", text(R.id.sAccount2));

        // Marking every stored notice read and refreshing must hide the dot, so the hint follows
        // the server on each refresh.
        for (JsonElement notice : user.getAsJsonArray("notices")) notice.getAsJsonObject().addProperty("is_read", 1);
        ((SmartRefreshLayout) mine.findViewById(R.id.sRefreshLayout)).autoRefresh();
        waitFor(() -> mine.findViewById(R.id.mNoticeHint).getVisibility() == View.GONE);
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        WithdrawTest.login("13800001322", 100, 30, "");
        openMineTab();
        // Waiting for the balance ensures the profile has loaded before the taps, so the logged-in
        // branch is taken.
        waitFor(() -> text(R.id.sAccount1).equals("100.00"));
        mine.findViewById(R.id.sWithdraw2).performClick();
        assertOpened(main, AppWithdrawActivity.class);
        assertEquals("2", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        // Grid position maps to the sticky tag as position plus one: cell 1 of mMakeGroup gives
        // tag 2, and cell 4 of mOrder gives tag 5.
        tap(R.id.mMakeGroup, 1);
        assertOpened(main, AppGroupOrderActivity.class);
        assertEquals("2", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        tap(R.id.mOrder, 4);
        assertOpened(main, AppGrouponOrderActivity.class);
        assertEquals("5", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        mine.findViewById(R.id.mNotice).performClick();
        assertOpened(main, AppNotificationActivity.class);
        mine.findViewById(R.id.mDredge).performClick();
        assertOpened(main, AppVipActivity.class);
        mine.findViewById(R.id.sAvatar).performClick();
        assertOpened(main, AppSettingActivity.class);

        // The index is the services-grid position; null marks cells handled separately below: 0
        // (orders, which needs the Taobao sign-in) and 6 (the phone call).
        Class<?>[] services = {null, AppBazaarActivity.class, AppInviteActivity.class, AppWebActivity.class,
                AppMineFindActivity.class, AppSettingActivity.class, null, AppWebActivity.class};
        for (int i = 1; i < services.length; i++) {
            if (services[i] == null) continue;
            tap(R.id.mServices, i);
            assertOpened(main, services[i]);
        }
        // The manifest must request CALL_PHONE; granting it on the shadow application lets cell 6
        // start the dial intent.
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.mServices, 6);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:4001234567", call.getDataString());

        // 我的订单: Taobao sign-in, the session reaches the server, then the orders open
        tap(R.id.mServices, 0);
        // The Taobao sign-in finishes asynchronously, so the test waits until some activity has
        // been started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, AppOrderActivity.class);
        // The access token saved locally after sign-in equals the sessionkey the server stored,
        // which shows the app sent it.
        assertEquals(SPUtils.getAccessToken(), server.userOfPhone("13800001322").get("sessionkey").getAsString());
        // A second click, with the session already held, opens the orders screen again.
        tap(R.id.mServices, 0);
        assertOpened(main, AppOrderActivity.class);
    }

    @Test
    public void logoutEndsTheTokenAndTheNextAccountSignsInToTaobaoAgain() throws Exception {
        String token = WithdrawTest.login("13800001324", 0, 0, "").get("token").getAsString();
        // Saving the phone lets the settings screen show it in mPhone.
        SPUtils.savePhone("13800001324");
        openMineTab();
        // Signs in to Taobao first, so there is a session key to compare after logout.
        tap(R.id.mServices, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        shadowOf(main).clearNextStartedActivities();
        String taobao = SPUtils.getAccessToken();
        // Cell 5 starts the settings screen; start builds the activity from the intent main
        // started.
        tap(R.id.mServices, 5);
        AppSettingActivity setting = start(main, AppSettingActivity.class).get();
        assertEquals("13800001324", text(setting.findViewById(R.id.mPhone)));
        setting.findViewById(R.id.mLogout).performClick();
        waitFor(setting::isFinishing);
        // Logout empties the stored token and finishes the screen.
        assertEquals("", SPUtils.getToken());
        // The old token is now refused by the server, so logout also ended the session on the
        // server side.
        assertEquals("请先登录", call("app/main/update_user", "token", token, "sessionkey", taobao).get("msg").getAsString());

        // A second account must receive a new Taobao session that the server stores under that
        // account, not the previous account's key.
        WithdrawTest.login("13800001325", 0, 0, "");
        openMineTab();
        tap(R.id.mServices, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNotEquals(taobao, SPUtils.getAccessToken());
        assertEquals(SPUtils.getAccessToken(), server.userOfPhone("13800001325").get("sessionkey").getAsString());
    }

    @Test
    public void newUserBindsAlipayAndWithdrawsFromTheStartingBalance() throws Exception {
        JsonObject user = login("13800001326");
        openMineTab();
        // A new user starts with a balance of 50.00.
        waitFor(() -> text(R.id.sAccount1).equals("50.00"));
        mine.findViewById(R.id.sWithdraw1).performClick();
        ActivityController<AppWithdrawActivity> page = start(main, AppWithdrawActivity.class);
        AppWithdrawActivity withdraw = page.get();
        // Waits for the withdraw screen's reply before clicking ctop, which opens the binding
        // screen.
        waitFor(() -> withdraw.findViewById(R.id.riht).isShown());
        withdraw.findViewById(R.id.ctop).performClick();
        AppBindPayActivity bind = start(withdraw, AppBindPayActivity.class).get();
        ((TextView) bind.findViewById(R.id.mAliAccount)).setText("xiaoli@alipay.example");
        bind.findViewById(R.id.mSure).performClick();
        // An account without a name is refused with a toast and nothing is sent.
        assertEquals("支付宝账户或姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.mAliName)).setText("李四");
        bind.findViewById(R.id.mSure).performClick();
        // A complete binding finishes the screen and stores the name on the server user.
        waitFor(bind::isFinishing);
        assertEquals("李四", user.get("name").getAsString());

        // Pausing and resuming the withdraw screen brings in the bound account, which then appears
        // in its name field.
        page.pause().resume();
        TextView account = withdraw.findViewById(R.id.name);
        waitFor(() -> account.getText().toString().equals("xiaoli@alipay.example"));
        ((TextView) withdraw.findViewById(R.id.tx_money)).setText("5");
        withdraw.findViewById(R.id.btnSure).performClick();
        // Withdrawing 5 from the starting 50 leaves 45 on the server.
        waitFor(() -> user.get("balance").getAsDouble() == 45);
    }
}
