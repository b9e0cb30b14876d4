package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.google.gson.JsonObject;
import com.veldelia.hui.alliance.activity.home.AppChargeRecordActivity;
import com.veldelia.hui.alliance.activity.home.AppTelChargeActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.payment.AppNewPaymentActivity;
import com.veldelia.hui.alliance.activity.payment.AppPaymentBindActivity;
import com.veldelia.hui.alliance.activity.system.AppMediaProductActivity;
import com.veldelia.hui.alliance.fragment.main.AppMainRecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: the phone top-up tab (AppPhoneBillFragment, shown alone by AppTelChargeActivity). */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends BillTestBase {

    private Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(AppTelChargeActivity.class).setup().get();
        GridView amounts = screen.findViewById(R.id.sTelType);
        waitFor(() -> amounts.getChildCount() > 0 && screen.findViewById(R.id.mHint).isShown());
        return screen;
    }

    /** 充值 → the pay-type popup → 支付宝支付. */
    private static void payByAlipay(Activity screen) {
        screen.findViewById(R.id.mPay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sAliPay).performClick();
    }

    @Test
    public void vipUserPicksAmountPaysByAlipayAndOrderShowsInRecords() throws Exception {
        Activity screen = open();
        GridView amounts = screen.findViewById(R.id.sTelType);
        assertEquals(phone, ((TextView) screen.findViewById(R.id.sTel)).getText().toString());
        assertTrue(texts(amounts).startsWith("30元\n售价 29.70元\n50元\n售价 49.50元\n"));
        assertTrue(((TextView) screen.findViewById(R.id.mHint)).getText().toString().startsWith("注意: "));

        amounts.getChildAt(1).findViewById(R.id.mItem).performClick();
        payByAlipay(screen);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));
        JsonObject order = server.userOfPhone(phone).getAsJsonArray("tel_orders").get(0).getAsJsonObject();
        assertEquals(phone + " 49.50", order.get("account").getAsString() + " " + order.get("pay_money").getAsString());

        screen.findViewById(R.id.mPay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sWXPay).performClick();
        waitFor(() -> server.userOfPhone(phone).getAsJsonArray("tel_orders").get(0).getAsJsonObject().has("prepay_id"));

        screen.findViewById(R.id.mOrder).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppChargeRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tel", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    }

    @Test
    public void malformedNumberShowsServerMessageAndLevelOneGetsVipDialog() throws Exception {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.sTel)).setText("1380013");
        payByAlipay(screen);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        s.putInt("USER_LEVEL", 1);
        screen.findViewById(R.id.mPay).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("本特权权限仅限VIP特权会员预定"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即开通");
        assertEquals(AppVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendPageOpensTopUpMediaAndBillScreens() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppMainRecommendFragment()).commitNow();
        View page = host.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("话费充值"));
        assertOpens(host, "话费充值", AppTelChargeActivity.class, null);
        assertOpens(host, "视频会员", AppMediaProductActivity.class, "1");
        assertOpens(host, "水费", AppPaymentBindActivity.class, "c2670");
        call("app/water/addorder?project_type=2&item_id=e1&account=20001&money=1&token=" + token);
        assertOpens(host, "电费", AppNewPaymentActivity.class, "c2680");
    }

    private static void assertOpens(Activity host, String cate, Class<?> screen, String tag) throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        assertTrue(click(host.getWindow().getDecorView(), cate));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        if (tag != null) assertEquals(tag, EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    }
}
