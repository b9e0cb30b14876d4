/*
 * Tests the phone top-up screen against the local server. open waits until the amount grid has
 * cells and the hint is shown; tests then pick an amount, pay through the pay-type popup and check
 * the order the server recorded for the phone. Other paths cover a number the server refuses,
 * amounts that failed to load, and a level-1 user stopped by the VIP dialog.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.bridador.base.bean.EventBean;
import com.google.gson.JsonObject;
import com.veldelia.hui.alliance.activity.home.AppChargeRecordActivity;
import com.veldelia.hui.alliance.activity.home.AppTelChargeActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: the phone top-up tab (AppPhoneBillFragment, shown alone by AppTelChargeActivity). */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends BillTestBase {

    private Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
        GridView amounts = screen.findViewById(R.id.sTelType);
        // Both conditions must hold before any test touches the screen, so neither the grid nor
        // the hint is still loading.
        waitFor(() -> amounts.getChildCount() > 0 && screen.findViewById(R.id.mHint).isShown());
        return screen;
    }

    /** 充值 → the pay-type popup → 支付宝支付. */
    private static void payByAlipay(Activity screen) {
        screen.findViewById(R.id.mPay).performClick();
        popup(R.id.sAliPay).performClick();
    }

    @Test
    public void vipUserPicksAmountPaysByAlipayAndOrderShowsInRecords() throws Exception {
        Activity screen = open();
        GridView amounts = screen.findViewById(R.id.sTelType);
        assertEquals(phone, text(screen.findViewById(R.id.sTel)));
        // Each cell shows the face value then the sale price, e.g. 30元 at 29.70 and 50元 at 49.50.
        assertTrue(texts(amounts).startsWith("30元\n售价 29.70元\n50元\n售价 49.50元\n"));
        assertTrue(text(screen.findViewById(R.id.mHint)).startsWith("注意: "));

        // Cell 1 is the 50元 amount, so the order is expected to carry pay_money 49.50.
        amounts.getChildAt(1).findViewById(R.id.mItem).performClick();
        payByAlipay(screen);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));
        // The order at index 0 of the server-side user record is the one checked after both
        // payments.
        JsonObject order = server.userOfPhone(phone).getAsJsonArray("tel_orders").get(0).getAsJsonObject();
        assertEquals(phone + " 49.50", order.get("account").getAsString() + " " + order.get("pay_money").getAsString());

        screen.findViewById(R.id.mPay).performClick();
        popup(R.id.sWXPay).performClick();
        // Paying the same amount by WeChat Pay is expected to add a prepay_id to that order.
        waitFor(() -> server.userOfPhone(phone).getAsJsonArray("tel_orders").get(0).getAsJsonObject().has("prepay_id"));

        screen.findViewById(R.id.mOrder).performClick();
        assertOpened(screen, AppChargeRecordActivity.class);
        // The records screen receives the tag "tel" through a sticky EventBean.
        assertEquals("tel", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    }

    @Test
    public void malformedNumberShowsServerMessageAndLevelOneGetsVipDialog() throws Exception {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.sTel)).setText("1380013");
        payByAlipay(screen);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // the amounts failed to load: paying asks for no order and the screen stays
        server.route("app/oilcard/phonerecharge", request -> { throw new IllegalStateException("down"); });
        try {
            Activity failed = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
            waitFor(() -> "服务器出小差了, 马上报告老板!".equals(ShadowToast.getTextOfLatestToast()));
            payByAlipay(failed);
            assertFalse(server.userOfPhone(phone).has("tel_orders"));
        } finally {
            stopServer();
            startServer();
        }

        // At USER_LEVEL 1 the pay button shows the VIP dialog, and its 立即开通 button opens the VIP
        // screen.
        s.putInt("USER_LEVEL", 1);
        screen.findViewById(R.id.mPay).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("本特权权限仅限VIP特权会员预定"));
        click(ShadowDialog.getLatestDialog(), "立即开通");
        assertOpened(screen, AppVipActivity.class);
    }
}
