/*
 * Walks the app's start and main screens under Robolectric against the local server, sharing one
 * stored user state that each test first adjusts. The splash is launched at a chosen package
 * version and run until its first dialog, so the update and privacy dialogs can be clicked
 * through. Login reads the verification code from the server's printed output, and the main
 * window's tabs are checked through shown(), which idles the looper before it looks. Tests that
 * replace server routes restart the server in finally.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.veldelia.hui.alliance.activity.system.AppListActivity;
import com.veldelia.hui.alliance.activity.system.AppLoginActivity;
import com.veldelia.hui.alliance.activity.system.AppMainActivity;
import com.veldelia.hui.alliance.activity.system.AppSplashActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.fragment.AppFindFragment;
import com.veldelia.hui.alliance.fragment.AppHomeFragment;
import com.veldelia.hui.alliance.fragment.AppMainFragment;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalServer;

/** Launch, login, the main window, the find tab and push against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends BillTestBase {

    /**
     * Clears the login flag and the token in both stores, so the splash and login treat the user
     * as new.
     */
    private void loggedOut() {
        s.putBoolean("IS_LOGIN", false);
        s.putString("TOKEN", "");
        SPUtils.saveToken("");
    }

    /** Launches the splash as this version and runs it to its first dialog. */
    private static AppSplashActivity splash(String version) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Overwrites the installed package's versionName in the shadow package manager, so the
        // splash compares this version with the server's.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = version;
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        AppStartTest.runUntilDialog();
        return splash;
    }

    @Test
    public void firstLaunchDeclineShowsTheReminderAndAgreeLeadsANewUserToLogin() throws Exception {
        loggedOut();
        AppSplashActivity splash = splash("1.0.0");
        // The first dialog after a logged-out first launch is the privacy consent, so the decline
        // button is clicked on it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(click(privacy, "不同意"));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing() && !privacy.isShowing());
        assertTrue(texts(reminder).contains("请同意并接受《用户协议》、《隐私政策》全部条款"));
        click(reminder, "查看协议");
        // The reminder's agreement link reopens the same privacy dialog instead of building a new
        // one.
        assertTrue(privacy.isShowing() && !reminder.isShowing());

        click(privacy, "同意");
        // Agreeing stores the flag that the logged-in test sets directly to skip this dialog.
        assertTrue(s.getBoolean("CANCEL_PRIVACY_SHOW"));
        assertOpened(splash, AppLoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void olderVersionsGetTheServersUpdateDialogForcedBelowTheMinimum() throws Exception {
        loggedOut();
        AppSplashActivity splash = splash("0.9.5");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update).contains("新版本 1.0.0 已发布，请更新"));
        assertTrue(texts(update).contains("取消"));
        click(update, "更新");
        // The update button starts a view intent for the server's download link instead of an app
        // screen.
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.example/download/app.apk", browser.getDataString());
        // 取消 goes on to the privacy consent a first launch asks for
        AppSplashActivity cancelled = splash("0.9.5");
        click(ShadowDialog.getLatestDialog(), "取消");
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(texts(privacy).contains("不同意"));
        assertFalse(cancelled.isFinishing());
        privacy.dismiss();

        // 0.8.0 is below the minimum, so the dialog drops the cancel button and shows only the
        // forced update button.
        splash("0.8.0");
        Dialog forced = ShadowDialog.getLatestDialog();
        assertFalse(texts(forced).contains("取消"));
        assertTrue(texts(forced).contains("立即更新"));
    }

    @Test
    public void aStoredTokenReportsTheClientIdAndAnAgreedLoggedInUserGoesToTheMainWindow() throws Exception {
        s.putBoolean("CANCEL_PRIVACY_SHOW", true);
        // Lets pending main-thread work run so that a client id is stored before the splash
        // starts; the assertion below checks it is not empty.
        shadowOf(Looper.getMainLooper()).idle();
        String clientId = s.getString("clientid");
        assertFalse(clientId.isEmpty());
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        runUntil(splash::isFinishing);
        // The splash uploads the stored client id to the server as this user's cid.
        assertEquals(clientId, server.userOfPhone(phone).get("cid").getAsString());
        assertOpened(splash, AppMainActivity.class);

        // a failed upload and an ad that comes back empty: the version check still leads on, once
        AtomicBoolean asked = new AtomicBoolean();
        // The cid upload now throws on the server, and the version check answers 200 with an empty
        // message and no data while marking that it was asked.
        server.route("app/push/updatecid", request -> { throw new IllegalStateException("down"); });
        server.route("App/System/control", request -> { asked.set(true); return LocalServer.reply(200, "", null); });
        try {
            AppSplashActivity again = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            Field ads = AppSplashActivity.class.getDeclaredField("mTTAdNative");
            ads.setAccessible(true);
            // Swaps the ad loader by reflection for one that reports a loaded ad of null at once,
            // so the empty-ad path runs.
            ads.set(again, (TTAdNative) (slot, listener, timeOut) -> listener.onSplashAdLoad(null));
            runUntil(asked::get);
            // The sleep and the empty wait give a second, late navigation time to post and run
            // before the single-start check below.
            Thread.sleep(300);
            waitFor(() -> true);
            assertOpened(again, AppMainActivity.class);
            // Nothing is queued after the main window, so it was started only once.
            assertNull(shadowOf(again).getNextStartedActivity());
        } finally {
            // Runs in finally so the server is restarted even when an assertion above fails.
            stopServer();
            startServer();
        }
    }

    @Test
    public void aNewPhoneLogsInWithTheServersCodeAndAWrongCodeShowsTheServersMessage() throws Exception {
        loggedOut();
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        String newPhone = "13712345678";
        ((EditText) login.findViewById(R.id.sMobile)).setText(newPhone);
        Button send = login.findViewById(R.id.mSendVerify);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The code is not sent to the client, so standard output is captured while the send runs
        // and restored in finally; the regex below pulls the code out of it.
        System.setOut(new PrintStream(log, true));
        try {
            send.performClick();
            // The button's text ends in "s" once the countdown begins, which happens after the
            // send request.
            waitFor(() -> send.getText().toString().endsWith("s"));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("code for " + newPhone + " is (\\d+)").matcher(log.toString());
        assertTrue(code.find());

        EditText verify = login.findViewById(R.id.sVerify);
        // Picks a code sure to differ from the real one: if the real code is 000000 it uses
        // 111111, otherwise 000000.
        verify.setText(code.group(1).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.sLogin).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SPUtils.getToken().isEmpty());

        // Gives the server's user level 2 before the good login, so the test can see that the
        // login stores the level locally as "2".
        server.userOfPhone(newPhone).addProperty("level", 2);
        verify.setText(code.group(1));
        login.findViewById(R.id.sLogin).performClick();
        waitFor(() -> !SPUtils.getToken().isEmpty());
        assertEquals(server.tokenOf(newPhone), SPUtils.getToken());
        assertEquals(SPUtils.getToken(), s.getString("TOKEN"));
        assertTrue(s.getBoolean("IS_LOGIN"));
        assertEquals("2", SPUtils.getString("level", ""));
        assertEquals(s.getString("clientid"), server.userOfPhone(newPhone).get("cid").getAsString());
        // The main window opens only after main-looper time passes, so 1600 ms is advanced before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertOpened(login, AppMainActivity.class);
    }

    @Test
    public void emptyOrMalformedPhonesAndEmptyCodesAreRefusedBeforeAnyRequest() {
        loggedOut();
        AppLoginActivity login = open(AppLoginActivity.class, null, "", "un_new_main").get();
        EditText mobile = login.findViewById(R.id.sMobile);
        // Each row is the phone text, the button to press, and the dialog text expected; the last
        // row has a valid phone but no code.
        String[][] cases = {{"", "mSendVerify", "请输入手机号"}, {"12345", "mSendVerify", "手机号不合法"},
                {"", "sLogin", "手机号不能为空"}, {"13812345678", "sLogin", "验证码不能为空"}};
        for (String[] c : cases) {
            mobile.setText(c[0]);
            // Maps the button name in the row to its view id.
            login.findViewById(c[1].equals("sLogin") ? R.id.sLogin : R.id.mSendVerify).performClick();
            assertTrue(texts(ShadowDialog.getLatestDialog()).contains(c[2]));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The send button still shows its first label, so no countdown began and no code request
        // went out.
        assertEquals("获取验证码", ((Button) login.findViewById(R.id.mSendVerify)).getText().toString());
    }

    @Test
    public void theFiveTabsSwitchKeepTheirStateAndTheFindTabListsTheServersArticles() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Home is the first visible tab when the main window opens.
        Fragment home = shown(main);
        assertTrue(home instanceof AppHomeFragment);
        main.findViewById(R.id.sVIP).performClick();
        assertTrue(shown(main) instanceof AppMainFragment);
        // Switching tabs hides the old fragment instead of removing it, so going back shows the
        // very same home instance.
        assertTrue(home.isHidden());
        main.findViewById(R.id.sHome).performClick();
        assertSame(home, shown(main));

        main.findViewById(R.id.sFind).performClick();
        AppFindFragment find = (AppFindFragment) shown(main);
        ListView list = find.getView().findViewById(R.id.sFindList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second of the three articles; its title and URL are passed on to the
        // web screen.
        list.performItemClick(list, 1, 1);
        Intent web = assertOpened(main, AppWebActivity.class);
        assertEquals("加油也能返现", web.getStringExtra("title"));
        assertEquals("http://app.example/find/2.html", web.getStringExtra("url"));

        SPUtils.saveAccessToken("taobao-session");
        main.findViewById(R.id.sMine).performClick();
        // Opening the mine tab uploads the saved access token, which appears on the server as the
        // user's sessionkey.
        waitFor(() -> server.userOfPhone(phone).has("sessionkey"));
        assertEquals("taobao-session", server.userOfPhone(phone).get("sessionkey").getAsString());

        // With the stored ON_LINE flag set, a new main window hides the home and find tabs and
        // starts on the VIP fragment.
        s.putBoolean("ON_LINE", true);
        FragmentActivity online = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        assertEquals(View.GONE, online.findViewById(R.id.sHome).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.sFind).getVisibility());
        assertTrue(shown(online) instanceof AppMainFragment);
    }

    @Test
    public void clipboardTextOffersTheSearchAndBackTwiceLeaves() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "abcde"));
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Plain letters raise no search offer, while the Chinese phrase below does.
        assertEquals(null, offer());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "无线蓝牙耳机降噪"));
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = offer();
        assertTrue(texts(offer).contains("无线蓝牙耳机降噪"));
        click(offer, "去搜索");
        assertOpened(main, AppListActivity.class);
        // The search screen gets the clipboard text through a sticky EventBean's tag.
        assertEquals("无线蓝牙耳机降噪", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

        back(main);
        // The first back only shows the exit toast; a second back straight after finishes the
        // activity.
        assertEquals("再点击一次, 退出当前应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first dialog still showing that has the search button, or null if none; the
     * first clipboard check relies on the null.
     */
    private static Dialog offer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog).contains("去搜索")) return dialog;
        }
        return null;
    }

    /**
     * Sends a down and an up event, the full pair a real key press produces.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Idles first so pending fragment transactions are committed, then returns the first
     * BaseFragment not hidden, or null if all are hidden.
     */
    private static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) return fragment;
        }
        return null;
    }
}
