/*
 * Tests the VIP screens, the WeChat pay entry and its broadcast receiver, and the web screens,
 * against the local server. The recharge tests read the pay amount from the server and check the
 * vip_order record the pay routes leave under the user. WeChat results arrive by building
 * WXPayEntryActivity from an intent made by weChatPayResult, whose extData selects the follow-up:
 * up_vip closes the VIP screens, and payment sends a broadcast that WxPayReceiver turns into a
 * dialog. assertWeb checks a web screen by its visible title and loaded URL.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.mine.AppVipRechargeActivity;
import com.veldelia.hui.alliance.activity.system.AppPrivacyActivity;
import com.veldelia.hui.alliance.activity.system.AppSystemWebActivity;
import com.veldelia.hui.alliance.activity.system.AppWebActivity;
import com.veldelia.hui.alliance.receiver.WxPayReceiver;
import com.veldelia.hui.alliance.view.X5WebView;
import com.veldelia.hui.alliance.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/** Issue 3: web screens, VIP upgrade, the WeChat pay callback and the pay routes. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends BillTestBase {

    @Test
    public void vipRechargeShowsServerAmountAndAlipayEndsUnpaid() throws Exception {
        AppVipActivity vip = Robolectric.buildActivity(AppVipActivity.class).setup().get();
        vip.findViewById(R.id.sOpenVip).performClick();
        AppVipRechargeActivity recharge = start(vip, AppVipRechargeActivity.class).get();
        TextView money = recharge.findViewById(R.id.sMoney);
        waitFor(() -> money.getText().length() > 0);
        // The amount comes from the server reply and is shown with two decimals.
        assertEquals("199.00", money.getText().toString());

        recharge.findViewById(R.id.sAli).performClick();
        recharge.findViewById(R.id.sPay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The Alipay path ends with a result-status toast, and the screen stays open, so the
        // purchase is not counted as done.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));
        assertFalse(recharge.isFinishing());
        JsonObject order = server.userOfPhone(phone).getAsJsonObject("vip_order");
        assertEquals("alipay", order.get("mode").getAsString());

        // Switching to WeChat overwrites the same vip_order with mode wechat and a prepay_id.
        recharge.findViewById(R.id.sWx).performClick();
        recharge.findViewById(R.id.sPay).performClick();
        waitFor(() -> server.userOfPhone(phone).getAsJsonObject("vip_order").get("mode").getAsString().equals("wechat"));
        assertTrue(server.userOfPhone(phone).getAsJsonObject("vip_order").has("prepay_id"));
    }

    @Test
    public void payIsRefusedBeforeTheAmountAndWithoutLogin() throws Exception {
        SharedManager.getInstance(RuntimeEnvironment.getApplication()).putString("TOKEN", "");
        // Tapped before the main looper has run the amount's reply.
        AppVipRechargeActivity recharge = Robolectric.buildActivity(AppVipRechargeActivity.class).create().get();
        recharge.findViewById(R.id.sPay).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("获取支付金额失败"));
        // Once the amount has arrived, the empty token makes pay stop at the login toast.
        waitFor(() -> ((TextView) recharge.findViewById(R.id.sMoney)).length() > 0);
        recharge.findViewById(R.id.sPay).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // an error code with no amount: nothing to pay
        server.route("app/pay/getmoney", request -> LocalServer.reply("400", "获取失败", null));
        // The error route stays in place until the restart in finally.
        try {
            AppVipRechargeActivity failed = Robolectric.buildActivity(AppVipRechargeActivity.class).setup().get();
            waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("服务器异常"));
            // An error code leaves the amount empty, so pay again shows the amount-failure dialog.
            assertEquals("", text(failed.findViewById(R.id.sMoney)));
            failed.findViewById(R.id.sPay).performClick();
            assertTrue(texts(ShadowDialog.getLatestDialog()).contains("获取支付金额失败"));
        } finally {
            stopServer();
            startServer();
        }
    }

    @Test
    public void weChatUpVipSuccessShowsDialogAndClosesVipScreens() throws Exception {
        ActivityController<AppVipActivity> vip = Robolectric.buildActivity(AppVipActivity.class).setup();
        ActivityController<AppVipRechargeActivity> recharge = Robolectric.buildActivity(AppVipRechargeActivity.class).setup();
        // The VIP screen is stopped and the recharge screen paused, as they would be behind the
        // WeChat app.
        vip.pause().stop();
        recharge.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(0, "up_vip")).setup();
        recharge.resume();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("恭喜您成为汇客联盟VIP会员!"));
        // Moving the main looper on by 1600 ms lets the timed dialog close and post the sticky
        // close event.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        // Restarting the stopped VIP screen makes it see the close event and finish.
        vip.restart().resume();
        assertTrue(vip.get().isFinishing());
    }

    @Test
    public void weChatPayResultBroadcastsByExtData() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The receiver is registered for the action the pay entry broadcasts on a success with
        // extData payment.
        screen.registerReceiver(new WxPayReceiver(), new IntentFilter("com.veldelia.android.WX_PAYMENT_RECEIVER"));
        ActivityController<WXPayEntryActivity> entry =
                Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(0, "payment")).setup();
        // Idling the looper delivers the broadcast, so the receiver's dialog exists before the
        // checks.
        shadowOf(screen.getMainLooper()).idle();
        assertTrue(entry.get().isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("恭喜您, 充值成功!"));

        // A cancelled payment sends nothing and says so.
        ShadowDialog.reset();
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(-2, "payment")).setup();
        shadowOf(screen.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webScreensShowTitleAndUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppWebActivity.openMain(from, "常见问题", "http://app.example//html/help.html");
        // openMain starts the web screen with the title and URL that start then builds it from.
        assertWeb(start(from, AppWebActivity.class).get(), "常见问题", "http://app.example//html/help.html");

        assertWeb(open(AppSystemWebActivity.class, null, "http://app.example/lmxy.html", "用户服务协议").get(),
                "用户服务协议", "http://app.example/lmxy.html");
        // The privacy screen needs no extras; its title and URL are fixed.
        assertWeb(Robolectric.buildActivity(AppPrivacyActivity.class).setup().get(), "隐私政策", "http://app.example/yszc.html");
    }

    /** The intent WeChat starts its pay entry with, carrying a pay response. */
    private static Intent weChatPayResult(int errCode, String extData) {
        // The response is written into a Bundle by toBundle, and the bundle becomes the intent's
        // extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx";
        // Besides the response, the intent carries the fixed extra keys and values that the entry
        // screen's WeChat handler is started with.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
    }

    private static void assertWeb(AppWebActivity web, String title, String url) {
        // The title is found anywhere in the window's text views, and the URL is the one the X5
        // web view loaded.
        assertTrue(texts(web.getWindow().getDecorView()).contains(title));
        assertEquals(url, ((X5WebView) web.findViewById(R.id.sWeb)).getUrl());
    }
}
