/*
 * Checks the media membership screen, its payment orders and its order records against the local
 * server. open loads the screen for a membership type and waits until the price grid has children.
 * The first test picks a type, orders with each payment option and reads the record list. The
 * second test checks account and level refusals, then replaces the type list with priceless types
 * and restarts the server in finally.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.bridador.base.bean.EventBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldelia.hui.alliance.activity.mine.AppVipActivity;
import com.veldelia.hui.alliance.activity.system.AppMediaProductActivity;
import com.veldelia.hui.alliance.activity.system.AppMediaRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** Issue 10: media memberships, their orders and records. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends BillTestBase {

    /**
     * Passes the type as the tag of the shared open helper.
     */
    private AppMediaProductActivity open(String type) throws Exception {
        AppMediaProductActivity screen = open(AppMediaProductActivity.class, null, type, null).get();
        GridView prices = screen.findViewById(R.id.mRechargePrice);
        waitFor(() -> prices.getChildCount() > 0);
        return screen;
    }

    @Test
    public void typesPricesOrderAndRecords() throws Exception {
        AppMediaProductActivity screen = open("1");
        RecyclerView types = screen.findViewById(R.id.mRechargeType);
        GridView prices = screen.findViewById(R.id.mRechargePrice);
        // Each view's text is followed by a newline, so two types give two lines.
        assertEquals("腾讯视频\n爱奇艺\n", texts(types));
        assertEquals("月卡\n15.00\n官方价 ¥ 30.00\n季卡\n45.00\n官方价 ¥ 68.00\n", texts(prices));

        types.getChildAt(1).performClick();
        // Picking the second type loads its own prices, with a yearly card among them.
        waitFor(() -> texts(prices).contains("年卡"));
        ((EditText) screen.findViewById(R.id.mPhone)).setText("13800138000");
        screen.findViewById(R.id.mRecharge).performClick();
        popup(R.id.sAliPay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The Alipay path ends in a toast with the payment result string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("resultStatus={"));
        JsonObject order = server.userOfPhone(phone).getAsJsonArray("media_orders").get(0).getAsJsonObject();
        // The order keeps the chosen type, account and 16.00 price.
        assertEquals("爱奇艺 月卡 13800138000 16.00", order.get("name").getAsString() + " " + order.get("type_name").getAsString()
                + " " + order.get("account").getAsString() + " " + order.get("pay_money").getAsString());

        screen.findViewById(R.id.mRecharge).performClick();
        popup(R.id.sWXPay).performClick();
        // The WeChat path puts a prepay_id on the first stored order.
        waitFor(() -> server.userOfPhone(phone).getAsJsonArray("media_orders").get(0).getAsJsonObject().has("prepay_id"));

        click(screen.getWindow().getDecorView(), "订单查询");
        // Builds the records screen from the intent the query link started.
        AppMediaRecordActivity records = start(screen, AppMediaRecordActivity.class).get();
        RecyclerView list = records.findViewById(R.id.mMediaRecord);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(texts(list).startsWith("爱奇艺\n未付款\n开通账号: 13800138000\n开通类型: 月卡\n¥ 16.00\n创建时间: "));
    }

    @Test
    public void emptyAccountIsRefusedAndLevelOneGetsTheVipDialog() throws Exception {
        AppMediaProductActivity screen = open("3");
        // Type 3 asks for a QQ number, and an empty account shows that prompt in a dialog.
        assertEquals("请输入QQ号码", ((EditText) screen.findViewById(R.id.mPhone)).getHint().toString());
        screen.findViewById(R.id.mRecharge).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("请输入QQ号码"));

        // A level-1 user gets the VIP-only dialog, whose open button starts the VIP screen with
        // the tag un-close.
        s.putInt("USER_LEVEL", 1);
        screen.findViewById(R.id.mRecharge).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("本特权权限仅限VIP特权会员预定"));
        click(ShadowDialog.getLatestDialog(), "立即开通");
        assertOpened(screen, AppVipActivity.class);
        assertEquals("un-close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

        // types with no prices show none and order nothing
        s.putInt("USER_LEVEL", 2);
        server.route("app/video/type_index", request -> {
            JsonObject reply = LocalServer.reply("200", "", null);
            // The first type has an empty price array and the second has no type key at all.
            reply.add("data", JsonParser.parseString("{\"list\":[{\"type_name\":\"芒果TV\",\"type\":[]},{\"type_name\":\"优酷\"}]}"));
            return reply;
        });
        try {
            AppMediaProductActivity empty = open(AppMediaProductActivity.class, null, "1", null).get();
            RecyclerView types = empty.findViewById(R.id.mRechargeType);
            waitFor(() -> types.getChildCount() == 2);
            types.getChildAt(1).performClick();
            // Tapping the keyless type and then the empty one leaves the price grid empty.
            types.getChildAt(0).performClick();
            assertEquals(0, ((GridView) empty.findViewById(R.id.mRechargePrice)).getCount());
            ((EditText) empty.findViewById(R.id.mPhone)).setText("13800138000");
            empty.findViewById(R.id.mRecharge).performClick();
            popup(R.id.sAliPay).performClick();
            // With no price chosen, paying creates no media order.
            assertFalse(server.userOfPhone(phone).has("media_orders"));
        } finally {
            stopServer();
            startServer();
        }
    }
}
