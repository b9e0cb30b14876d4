/*
 * Drives the bill payment screens from end to end against the local server: binding a water
 * account and paying it, paying an electricity bill, and paging charge records. Robolectric builds
 * screens one at a time, so when one screen starts another, the test checks the started intent and
 * then builds the target itself. The caller is paused and resumed around the unit picker. Orders
 * are read back from the server to check what the screens sent. USER_LEVEL 1 gets the VIP-only
 * dialog and level 2 gets through to payment, and the tests switch between the two.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.home.AppChargeRecordActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.payment.AppNewPaymentActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentBindActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentOrderActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentUnitActivity;
import com.veldelia.hui.alliance.activity.system.AppMainActivity;
import com.veldelia.hui.alliance.activity.system.AppSystemWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: water, electricity and gas bills, paid from a bound account (issue 20); and the charge records of issue 12. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends BillTestBase {

    /** From a screen: 缴费单位 → the unit picker → the unit at that row → back. */
    private void pickUnit(ActivityController<? extends Activity> from, int viewId, int row) throws Exception {
        // Clicking the unit field must start the picker; the picker is then built here because
        // Robolectric does not run started activities by itself.
        from.get().findViewById(viewId).performClick();
        assertOpened(from.get(), AppPaymentUnitActivity.class);
        // Pausing before and resuming after makes the caller's onResume run again once a unit is
        // chosen, as it would on a device.
        from.pause();
        Activity picker = Robolectric.buildActivity(AppPaymentUnitActivity.class).setup().get();
        ListView units = picker.findViewById(R.id.list);
        // The units arrive from the server off the main thread, so the test waits for rows to be
        // laid out before clicking one.
        waitFor(() -> units.getChildCount() > 0);
        // Both the position and the id are passed as the row index.
        units.performItemClick(units.getChildAt(row), row, row);
        // Choosing a unit must finish the picker.
        assertTrue(picker.isFinishing());
        from.resume();
    }

    /**
     * Waits for the list's first rows and returns their texts, one per line; only rows laid out as
     * children of the ListView are included.
     */
    private static String list(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        return texts(list);
    }

    /** 水费 among the VIP tab's categories: the screen it starts, opened. */
    private static <T extends Activity> ActivityController<T> water(Activity main, Class<T> screen) throws Exception {
        // Clearing sticky events means the started screen cannot read an event posted by an
        // earlier step.
        EventBus.getDefault().removeAllStickyEvents();
        assertTrue(click(main.getWindow().getDecorView(), "水费"));
        // Waits until the click has started some screen before checking which one.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, screen);
        // The screen is built without the started intent, unlike start in the base class.
        return Robolectric.buildActivity(screen).setup();
    }

    @Test
    public void waterFromTheVipTabBindsPaysWhatIsOwedAndThenOpensTheBillScreen() throws Exception {
        // The VIP tab loads its categories from the server, so 水费 can only be clicked once its
        // text has appeared.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sVIP).performClick();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("水费"));
        // The same 水费 click leads to three screens in this test: the binding screen at first, the
        // owed-amount screen once bound, and the bill screen after an order has been made.
        ActivityController<AppPaymentBindActivity> bind = water(main, AppPaymentBindActivity.class);
        pickUnit(bind, R.id.mUnit, 0);
        bind.get().findViewById(R.id.mNext).performClick();
        // Next with a unit but no account number is rejected with this toast.
        assertEquals("缴费单位或户号编号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.get().findViewById(R.id.mNum)).setText("10001");
        bind.get().findViewById(R.id.mNext).performClick();
        // After a successful bind, the bind screen finishes and starts the payment screen.
        waitFor(() -> bind.get().isFinishing());
        assertOpened(bind.get(), AppPaymentActivity.class);

        Activity payment = water(main, AppPaymentActivity.class).get();
        TextView owes = payment.findViewById(R.id.mMoney);
        waitFor(() -> owes.getText().length() > 0);
        // The owed amount, unit name and account number all come back from the binding made above.
        assertEquals("欠费金额: ¥56.30", owes.getText().toString());
        assertEquals("乌鲁木齐市自来水公司", text(payment.findViewById(R.id.mUnit)));
        assertEquals("10001", text(payment.findViewById(R.id.mNum)));
        // At level 1, 缴费 shows the VIP-only dialog; at level 2 it shows the payment method dialog.
        s.putInt("USER_LEVEL", 1);
        click(payment.getWindow().getDecorView(), "缴费");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("本特权权限仅限VIP特权会员预定"));
        s.putInt("USER_LEVEL", 2);
        click(payment.getWindow().getDecorView(), "缴费");
        Dialog pay = shown(R.id.sAliPay);
        assertTrue(texts(pay).startsWith("支付宝支付\n微信支付\n"));
        // Showing the payment method dialog has already created exactly one bill order on the
        // server, for account 10001 and the owed 56.30.
        JsonArray made = server.userOfPhone(phone).getAsJsonArray("bill_orders");
        assertEquals(1, made.size());
        JsonObject order = made.get(0).getAsJsonObject();
        assertEquals("10001 56.30", order.get("account").getAsString() + " " + order.get("pay_money").getAsString());
        pay.findViewById(R.id.sAliPay).performClick();
        // The Alipay result comes back as a toast starting with resultStatus={; waiting for it
        // confirms that the pay call returned.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));

        click(payment.getWindow().getDecorView(), "缴费记录");
        assertOpened(payment, AppPaymentOrderActivity.class);
        String orders = list(Robolectric.buildActivity(AppPaymentOrderActivity.class).setup().get());
        // The order made above is listed with the status 未付款.
        assertTrue(orders, orders.startsWith("乌鲁木齐市自来水公司\n未付款\n账号: 10001\n"));
        assertTrue(orders.contains("¥ 56.30\n"));
        // With an order on record, 水费 now opens the bill screen with the water title.
        assertEquals("水费缴费", text(water(main, AppNewPaymentActivity.class).get().findViewById(R.id.mBarTitle)));
    }

    @Test
    public void billOrderIsMadePaidByAlipayAndShowsInRecordsUnpaid() throws Exception {
        // With the tag c2680 the screen shows the electricity title, and it fills the hint from
        // the server.
        ActivityController<AppNewPaymentActivity> bill = open(AppNewPaymentActivity.class, null, "c2680", null);
        Activity screen = bill.get();
        TextView hint = screen.findViewById(R.id.mHint);
        waitFor(() -> hint.getText().length() > 0);
        assertEquals("电费缴费", text(screen.findViewById(R.id.mBarTitle)));

        // The account-number help opens the web screen, with the page address passed as the tag of
        // a sticky EventBean.
        screen.findViewById(R.id.mCheckNum).performClick();
        assertOpened(screen, AppSystemWebActivity.class);
        assertEquals("http://payment.example/b/electric.html", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        pickUnit(bill, R.id.mUnit, 0);
        assertEquals("国网乌鲁木齐供电公司", text(screen.findViewById(R.id.mUnit)));
        ((EditText) screen.findViewById(R.id.mNum)).setText("20001");
        // The unit and number are set but the amount is empty, so the amount toast shows.
        screen.findViewById(R.id.mNext).performClick();
        assertEquals("缴费金额不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.mMoney)).setText("50");
        // At level 1 the VIP dialog's 立即开通 button opens the VIP screen; at level 2 a confirmation
        // dialog asks the user to check the unit and number first.
        s.putInt("USER_LEVEL", 1);
        screen.findViewById(R.id.mNext).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("本特权权限仅限VIP特权会员预定"));
        click(ShadowDialog.getLatestDialog(), "立即开通");
        assertOpened(screen, AppVipActivity.class);
        s.putInt("USER_LEVEL", 2);
        screen.findViewById(R.id.mNext).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("请核对缴费单位与户号"));
        confirm.findViewById(R.id.confirm_dialog).performClick();
        // Confirming opens the payment method dialog, where Alipay is chosen.
        shown(R.id.sAliPay).findViewById(R.id.sAliPay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));

        screen.findViewById(R.id.mPaymentRecord).performClick();
        assertOpened(screen, AppPaymentOrderActivity.class);
        String orders = list(Robolectric.buildActivity(AppPaymentOrderActivity.class).setup().get());
        assertTrue(orders, orders.startsWith("国网乌鲁木齐供电公司\n未付款\n账号: 20001\n"));
        // The amount typed as 50 is listed as ¥ 50, with no decimals added.
        assertTrue(orders.contains("¥ 50\n"));
    }

    @Test
    public void chargeRecordsOfTheTypeInTheTagPageOnLoadMore() throws Exception {
        // Eleven phone recharges for the logged-in user give one more than the ten rows the first
        // page shows.
        for (int i = 0; i < 11; i++) call("app/oilcard/rechargemobile?id=2&phone=13800138000&token=" + token);
        // With the tag tel, the records screen lists the phone recharges made above.
        ActivityController<AppChargeRecordActivity> records = open(AppChargeRecordActivity.class, null, "tel", null);
        ListView list = records.get().findViewById(R.id.list);
        assertTrue(list(records.get()).startsWith("话费充值 50元\n未付款\n账号: 13800138000\n"));
        // The adapter holds only the first page: 10 of the 11 records.
        assertEquals(10, list.getAdapter().getCount());
        ((SmartRefreshLayout) records.get().findViewById(R.id.smart)).autoLoadMore();
        // Load-more appends the next page to the same adapter, bringing the count to 11.
        waitFor(() -> list.getAdapter().getCount() == 11);
    }
}
