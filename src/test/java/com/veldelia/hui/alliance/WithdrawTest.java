/*
 * Tests withdrawing to Alipay and the withdrawal records against the local server. The login
 * overload adds a balance, upgrade money, an Alipay account and a name to the server-side user,
 * and tests later change that same JsonObject to make the server refuse or to check what a
 * withdrawal took. open(tag) waits until the balance shows and the account has replaced the
 * placeholder name; withdraw types an amount and presses the confirm button. Tag "1" withdraws the
 * balance and tag "2" the upgrade money; the page's own checks refuse before any request, while
 * the server's refusals and failures arrive as toasts.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.mine.AppWithdrawActivity;
import com.veldelia.hui.alliance.activity.mine.MyTxMxActivity;
import com.veldelia.hui.alliance.activity.system.AppBindPayActivity;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: withdrawing to Alipay, its own checks and the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTestBase {

    /** A logged-in user with the given balance, upgrade money and Alipay account. */
    static JsonObject login(String phone, double balance, double upmoney, String ali) {
        // Tests treat the returned object as the server's record: they change it to steer the
        // server and read it to see what a withdrawal took.
        JsonObject user = login(phone);
        user.addProperty("balance", balance);
        user.addProperty("upmoney", upmoney);
        user.addProperty("ali_account", ali);
        user.addProperty("name", "张三");
        return user;
    }

    private AppWithdrawActivity open(String tag) throws Exception {
        AppWithdrawActivity activity = open(AppWithdrawActivity.class, null, tag, "").get();
        TextView balance = activity.findViewById(R.id.my_balace);
        TextView name = activity.findViewById(R.id.name);
        // The name view shows the 支付宝 placeholder until the account is filled in, so the wait
        // covers both the balance and the account.
        waitFor(() -> balance.length() > 0 && !name.getText().toString().equals("支付宝"));
        return activity;
    }

    private void withdraw(AppWithdrawActivity activity, String money) {
        ((TextView) activity.findViewById(R.id.tx_money)).setText(money);
        activity.findViewById(R.id.btnSure).performClick();
    }

    @Test
    public void withdrawalLowersBalanceAndAppearsInRecords() throws Exception {
        JsonObject user = login("13800001301", 100, 0, "zhangsan@alipay.example");
        AppWithdrawActivity activity = open("1");
        assertEquals("100.00", text(activity.findViewById(R.id.my_balace)));
        assertEquals("zhangsan@alipay.example", text(activity.findViewById(R.id.name)));
        assertTrue(text(activity.findViewById(R.id.sHint)).contains("1-3个工作日"));

        withdraw(activity, "10");
        // By the time the dialog with the yes button shows, the server has already taken the 10,
        // leaving 90 of 100.
        Dialog dialog = shown(R.id.yes);
        assertEquals(90, user.get("balance").getAsDouble(), 0);
        // Yes closes the withdraw page.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());

        MyTxMxActivity records = Robolectric.buildActivity(MyTxMxActivity.class).setup().get();
        ListView list = records.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter rather than read from the ListView's
        // laid-out children.
        TextView money = list.getAdapter().getView(0, null, list).findViewById(R.id.money);
        assertEquals("10.00元", money.getText().toString());
    }

    /** The dialog this page shows, not one that an earlier test's late reply opens. */
    private static Dialog shownBy(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The dialog's context is unwrapped to its base context and compared with the
            // activity; the first showing match is returned, or null if none.
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) return dialog;
        }
        return null;
    }

    @Test
    public void refusalStayingAndErrorLeaveTheButtonWorkingAndTheHintOnce() throws Exception {
        JsonObject user = login("13800001306", 100, 0, "qian@alipay.example");
        AppWithdrawActivity activity = open("1");
        TextView hint = activity.findViewById(R.id.sHint);
        String shown = hint.getText().toString();
        View sure = activity.findViewById(R.id.btnSure);
        user.addProperty("balance", 5); // the server refuses what the page still offers
        // The page still offers 100 but the server holds 5, so the refusal comes back as a toast
        // and the button must stay usable.
        withdraw(activity, "10");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sure.isEnabled() && sure.isClickable());

        user.addProperty("balance", 100);
        withdraw(activity, "10");
        waitFor(() -> shownBy(activity) != null);
        shownBy(activity).findViewById(R.id.no).performClick(); // 留在本页
        // Staying reloads the balance, 100 - 10 = 90, while the hint must read as before, not
        // added a second time.
        waitFor(() -> text(activity.findViewById(R.id.my_balace)).equals("90.00"));
        assertEquals(shown, hint.getText().toString());
        assertTrue(sure.isEnabled() && sure.isClickable());

        // Both the withdraw call and the account-figures call now fail, so the next attempt toasts
        // the general error and a newly opened page never gets its balance.
        server.route("App/main/withdraw_money", request -> { throw new IllegalStateException("down"); });
        server.route("app/main/hk_account_money", request -> { throw new IllegalStateException("down"); });
        try {
            withdraw(activity, "10");
            waitFor(() -> "服务器出小差了, 马上报告老板!".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(sure.isEnabled() && sure.isClickable());
            // without the account's figures nothing is asked for
            AppWithdrawActivity failed = open(AppWithdrawActivity.class, null, "1", "").get();
            // Only the name is waited for, since the balance never arrives; withdrawing then
            // leaves the button enabled.
            waitFor(() -> text(failed.findViewById(R.id.name)).equals("qian@alipay.example"));
            withdraw(failed, "10");
            assertTrue(failed.findViewById(R.id.btnSure).isEnabled());
        } finally {
            stopServer();
            startServer();
        }
    }

    @Test
    public void ownChecksRefuseBeforeAnyRequest() throws Exception {
        JsonObject user = login("13800001302", 100, 20, "lisi@alipay.example");
        AppWithdrawActivity activity = open("1");
        // 7 is not a multiple of 5, 12.5 is not whole, and 105 exceeds the balance of 100, which
        // is refused without a toast check, leaving the button enabled and the balance untouched.
        withdraw(activity, "7");
        assertEquals("提现金额需为5的整数倍", ShadowToast.getTextOfLatestToast());
        withdraw(activity, "12.5");
        assertEquals("提现金额需为整数", ShadowToast.getTextOfLatestToast());
        withdraw(activity, "105");
        assertTrue(activity.findViewById(R.id.btnSure).isEnabled());
        assertEquals(100, user.get("balance").getAsDouble(), 0);

        // tag "2" withdraws the upgrade money (type 13): 25 is above it, 20 is not
        activity = open("2");
        assertEquals("20.00", text(activity.findViewById(R.id.my_balace)));
        // 25 exceeds the upgrade money of 20; 20 is sent and empties upmoney, while the balance
        // stays 100.
        withdraw(activity, "25");
        assertTrue(activity.findViewById(R.id.btnSure).isEnabled());
        withdraw(activity, "20");
        waitFor(() -> user.get("upmoney").getAsDouble() == 0);
        assertEquals(100, user.get("balance").getAsDouble(), 0);
    }

    @Test
    public void unboundAccountIsRefusedAndBoundOneIsShown() throws Exception {
        SPUtils.saveToken("ended"); // a token the server no longer knows: the user's info fails
        AppWithdrawActivity signedOut = open(AppWithdrawActivity.class, null, "1", "").get();
        waitFor(() -> ShadowToast.showedToast("信息获取失败"));
        // Even without the user's info, the account row leads to the bind screen.
        signedOut.findViewById(R.id.ctop).performClick();
        assertOpened(signedOut, AppBindPayActivity.class);

        // With an empty Alipay account the riht view shows, and withdrawing asks for binding
        // first.
        login("13800001303", 100, 0, "");
        AppWithdrawActivity activity = open(AppWithdrawActivity.class, null, "1", "").get();
        waitFor(() -> activity.findViewById(R.id.riht).isShown());
        withdraw(activity, "10");
        assertEquals("请先绑定绑定支付宝", ShadowToast.getTextOfLatestToast());

        JsonObject user = login("13800001304", 100, 0, "wangwu@alipay.example");
        AppWithdrawActivity bound = open("1");
        bound.findViewById(R.id.ctop).performClick();
        assertOpened(bound, AppBindPayActivity.class);
        // The bind screen is built fresh and shows the name and account of the same user.
        AppBindPayActivity bind = Robolectric.buildActivity(AppBindPayActivity.class).setup().get();
        assertEquals("张三", text(bind.findViewById(R.id.mAliName)));
        assertEquals("wangwu@alipay.example", text(bind.findViewById(R.id.mAliAccount)));
        // back on the withdraw page, it still withdraws the balance it was opened for
        withdraw(bound, "10");
        waitFor(() -> user.get("balance").getAsDouble() == 90);
    }

    @Test
    public void recordsPageOnPullUpAndRestartOnPullDown() throws Exception {
        String token = login("13800001305", 100, 0, "zhao@alipay.example").get("token").getAsString();
        // Twelve withdrawals of 5 are made straight through the server route with type 4, to fill
        // the records.
        for (int i = 0; i < 12; i++) call("App/main/withdraw_money", "token", token, "money", "5", "type", "4");
        MyTxMxActivity records = Robolectric.buildActivity(MyTxMxActivity.class).setup().get();
        ListView list = records.findViewById(R.id.list);
        SmartRefreshLayout smart = records.findViewById(R.id.smart);
        // Ten rows a page: pulling up adds the last two, and pulling down starts again from the
        // first ten.
        waitFor(() -> list.getAdapter().getCount() == 10);
        smart.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 12);
        smart.autoRefresh();
        waitFor(() -> list.getAdapter().getCount() == 10);
    }
}
