/*
 * Exercises the group-buy and my-order tab screens, their row buttons and dialogs, the order
 * detail and express tracking, against the local server. order() places orders through the
 * server's own go_order route and returns the stored JSON. Tests then set status fields on that
 * object to move the order into a given tab. tab() opens a screen with a sticky status as the Mine
 * tab does, records it in screen, and returns the list of the pager page for that status.
 * saveAddress runs before each test because order() uses the user's first address.
 */
package com.veldelia.hui.alliance;

import static com.veldelia.hui.alliance.GroupTest.paid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldelia.hui.alliance.activity.groupon.AppExpressDetailActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGroupOrderActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponOrderDetailActivity;
import com.veldelia.hui.alliance.view.X5WebView;
import com.veldelia.hui.alliance.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: my group buys and my orders, their tabs and actions, the detail and tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends BillTestBase {

    /** The tab screen tab() opened last. */
    private static AppCompatActivity screen;

    /**
     * The consignee name given here is the one the detail screen shows later.
     */
    @Before
    public void saveAddress() throws Exception {
        GroupTest.saveAddress(token, "周六");
    }

    @Test
    public void myOrderTabsShowTheirOrdersAndActionsMoveThem() throws Exception {
        // A new order starts in the first tab and paid() moves it to the second; order_status 3, 4
        // and 5 place an order in tabs 3, 4 and 5.
        JsonObject unpaid = order("1", "3", "");
        JsonObject toShip = order("1", "4", "");
        paid(toShip);
        JsonObject shipped = order("1", "5", "");
        shipped.addProperty("order_status", "3");
        shipped.addProperty("express_no", "SF1001");
        order("1", "6", "").addProperty("order_status", "4");
        order("1", "7", "").addProperty("order_status", "5");
        String[] shown = {"待付款", "待发货", "待收货", "已收货", "已取消"};
        // Tab n shows the label shown[n-1], and each tab holds exactly one of the orders above.
        for (int tab = 1; tab <= 5; tab++) {
            RecyclerView list = tab(AppGrouponOrderActivity.class, tab);
            waitFor(() -> count(list) == 1);
            assertEquals(shown[tab - 1], text(row(list, 0).findViewById(R.id.mPayStatus)));
        }

        // 待付款: cancel after the confirm dialog; the tab, loaded to page 2, reloads from page 1.
        for (int i = 0; i < 10; i++) order("1", "12", "");
        // Ten new unpaid orders join the earlier one, so tab 1 holds 11: the first page shows 10,
        // and a load-more fetches the 11th.
        RecyclerView first = tab(AppGrouponOrderActivity.class, 1);
        waitFor(() -> count(first) == 10);
        ((SmartRefreshLayout) first.getParent()).autoLoadMore();
        waitFor(() -> count(first) == 11);
        // Tapping 已完成 and back rebuilds the 待付款 page, which starts again from its first 10 rows.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mTabLayout)).getChildAt(0);
        // Child 3 is the fourth tab; switching away and back makes the pager build page 0 again.
        tabs.getChildAt(3).performClick();
        tabs.getChildAt(0).performClick();
        // The pager's page fragment is found by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<position>.
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mPager + ":0")
                .getView().findViewById(R.id.mOrderRecycler);
        // list != first proves a new view was built, and a count of 10 proves it started again
        // from page 1.
        waitFor(() -> list != first && count(list) == 10);
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        waitFor(() -> count(list) == 11);
        // Rows run newest first, so row 10 is the oldest order, unpaid; cancelling it sets
        // order_status 5, and the reload leaves the remaining 10.
        row(list, 10).findViewById(R.id.mGrayText).performClick();
        shown(R.id.mConfirmCancel).findViewById(R.id.mConfirmCancel).performClick();
        waitFor(() -> unpaid.get("order_status").getAsString().equals("5"));
        waitFor(() -> count(list) == 10);

        // 待发货: a refund needs a reason, which the server keeps.
        RecyclerView ship = tab(AppGrouponOrderActivity.class, 2);
        waitFor(() -> count(ship) == 1);
        row(ship, 0).findViewById(R.id.mRedText).performClick();
        Dialog refund = shown(R.id.mRefundConfirm);
        refund.findViewById(R.id.mRefundConfirm).performClick();
        // An empty reason is refused with a toast before any request.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.mRefundReason)).setText("拍错了");
        refund.findViewById(R.id.mRefundConfirm).performClick();
        // The refund sets order_status 6 and stores the reason, and the order leaves the
        // awaiting-shipment tab.
        waitFor(() -> toShip.get("order_status").getAsString().equals("6"));
        assertEquals("拍错了", toShip.get("refund_remarks").getAsString());
        waitFor(() -> count(ship) == 0);

        // 待收货: tracking opens the server's express page, then receipt is confirmed.
        RecyclerView receive = tab(AppGrouponOrderActivity.class, 3);
        waitFor(() -> count(receive) == 1);
        row(receive, 0).findViewById(R.id.mGrayText).performClick();
        // start builds the express screen from the intent the tracking button started.
        AppExpressDetailActivity express = start(screen, AppExpressDetailActivity.class).get();
        X5WebView web = express.findViewById(R.id.mX5WebView);
        waitFor(() -> web.getUrl() != null);
        // The tracking query carries the express_no set on the shipped order.
        assertEquals("https://www.kuaidi100.com/chaxun?nu=SF1001", web.getUrl());
        row(receive, 0).findViewById(R.id.mRedText).performClick();
        shown(R.id.mConfirmCancel).findViewById(R.id.mConfirmCancel).performClick();
        // Confirming receipt sets order_status 4 on the server.
        waitFor(() -> shipped.get("order_status").getAsString().equals("4"));

        // A row drawn again for another order, as a recycled row is, shows that order's buttons and amount.
        paid(order("1", "4", ""));
        // A type 2 order with order_status 2 also appears in the awaiting-shipment tab, so it
        // holds two rows.
        order("2", "4", "0").addProperty("order_status", "2");
        RecyclerView shipping = tab(AppGrouponOrderActivity.class, 2);
        waitFor(() -> count(shipping) == 2);
        // Rebinding row 1's holder with position 0 redraws it for the other order, whose row hides
        // the whole button layout.
        View solo = row(shipping, 1);
        ((RecyclerView.Adapter) shipping.getAdapter()).bindViewHolder(shipping.getChildViewHolder(solo), 0);
        assertEquals(View.GONE, solo.findViewById(R.id.mTextLayout).getVisibility());
        // A holder from the unpaid tab, bound by the shipping adapter, must drop the gray cancel
        // button it showed before.
        View unpaidRow = row(list, 0);
        ((RecyclerView.Adapter) shipping.getAdapter()).bindViewHolder(list.getChildViewHolder(unpaidRow), 1);
        assertEquals(View.GONE, unpaidRow.findViewById(R.id.mGrayText).getVisibility());
        // After rebinding the first closed row with position 1, the total price stays visible.
        RecyclerView closed = tab(AppGrouponOrderActivity.class, 5);
        waitFor(() -> count(closed) == 3);
        View cancelled = row(closed, 0);
        ((RecyclerView.Adapter) closed.getAdapter()).bindViewHolder(closed.getChildViewHolder(cancelled), 1);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.mTotalPrices).getVisibility());
    }

    @Test
    public void rowOpensDetailWithTheServersFields() throws Exception {
        JsonObject order = order("1", "8", "");
        RecyclerView list = tab(AppGrouponOrderActivity.class, 1);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        AppGrouponOrderDetailActivity detail = start(screen, AppGrouponOrderDetailActivity.class).get();
        waitFor(() -> text(detail.findViewById(R.id.mOrderSn)).length() > 0);
        assertEquals("订单编号:   " + order.get("order_sn").getAsString(), text(detail.findViewById(R.id.mOrderSn)));
        assertEquals("周六", text(detail.findViewById(R.id.mConsignee)));
        assertEquals("广东省深圳市南山区科技园", text(detail.findViewById(R.id.mConsigneeAddress)));
        assertEquals("¥ 118.00", text(detail.findViewById(R.id.mPrice)));
    }

    @Test
    public void groupBuyTabsCancelAndInvite() throws Exception {
        // Rows run newest first: unpaid, created late, is row 0, and last, created first, becomes
        // row 9 once unpaid is cancelled.
        JsonObject last = order("2", "12", "0");
        for (int i = 0; i < 9; i++) order("2", "12", "0");
        // A type 2 order with status 5 goes to the closed tab; the type 1 order below never
        // appears in these group tabs.
        order("2", "11", "0").addProperty("status", "5");
        JsonObject unpaid = order("2", "9", "0");
        JsonObject inGroup = order("2", "10", "0");
        paid(inGroup);
        order("1", "11", "");

        // 待付款 holds 11: the second page loads; a cancel reloads from page 1.
        RecyclerView waiting = tab(AppGroupOrderActivity.class, 1);
        waitFor(() -> count(waiting) == 10);
        ((SmartRefreshLayout) waiting.getParent()).autoLoadMore();
        waitFor(() -> count(waiting) == 11);
        assertEquals("待付款", text(row(waiting, 0).findViewById(R.id.mPayStatus)));
        row(waiting, 0).findViewById(R.id.mGrayText).performClick();
        shown(R.id.mConfirmCancel).findViewById(R.id.mConfirmCancel).performClick();
        // Cancelling a group order sets status 6 and order_status 5 on the server.
        waitFor(() -> unpaid.get("status").getAsString().equals("6"));
        assertEquals("5", unpaid.get("order_status").getAsString());
        waitFor(() -> count(waiting) == 10);

        // Paying the last row by WeChat: the invite that follows is for that order, gone from the tab.
        row(waiting, 9).findViewById(R.id.mRedText).performClick();
        // After WeChat is chosen, the server record is marked paid directly, and the pay entry
        // screen is handed a success response whose extData names the group fragment.
        shown(R.id.sWXPay).findViewById(R.id.sWXPay).performClick();
        paid(last);
        PayResp reply = new PayResp();
        reply.extData = "group_charge_fragment";
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(reply);
        // The paid order leaves the unpaid tab, which reloads to 9.
        waitFor(() -> count(waiting) == 9);
        // The invite dialog's WeChat button starts an activity; rebuilding the request from its
        // extras shows the shared title and link belong to last.
        shown(R.id.mWxShare).findViewById(R.id.mWxShare).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        SendMessageToWX.Req shared = new SendMessageToWX.Req(shadowOf(screen).getNextStartedActivity().getExtras());
        assertEquals(last.get("goods_name").getAsString(), shared.message.title);
        assertEquals("http://pt.shop.example/app/spell/index?goods_id=12&active_id=" + last.get("active_id").getAsString(),
                ((WXWebpageObject) shared.message.mediaObject).webpageUrl);

        // The closed tab holds the status-5 order and the cancelled one, and row 0 reads as
        // cancelled.
        RecyclerView expired = tab(AppGroupOrderActivity.class, 5);
        waitFor(() -> count(expired) == 2);
        assertEquals("已取消", text(row(expired, 0).findViewById(R.id.mPayStatus)));
        View timedOut = row(expired, 1);
        ((RecyclerView.Adapter) expired.getAdapter()).bindViewHolder(expired.getChildViewHolder(timedOut), 0);
        assertEquals(View.VISIBLE, timedOut.findViewById(R.id.mTotalPrices).getVisibility());

        // A group filled after the tab loaded: its invite shows the draw; the next invite shows the count again.
        JsonObject full = order("2", "7", "0");
        JsonObject second = order("2", "7", full.get("active_id").getAsString());
        paid(full);
        RecyclerView grouping = tab(AppGroupOrderActivity.class, 2);
        waitFor(() -> count(grouping) == 3);
        paid(second);
        // The invite for the filled group opens the dialog with its draw list shown; closing it
        // reloads the tab without that row.
        row(grouping, 0).findViewById(R.id.mRedText).performClick();
        Dialog share = shown(R.id.mShareList);
        assertEquals(View.VISIBLE, share.findViewById(R.id.mShareListLayout).getVisibility());
        share.findViewById(R.id.mShareClose).performClick();
        waitFor(() -> count(grouping) == 2);
        // A row drawn again for another order, as a recycled row is, shows only that order's buttons.
        View paying = row(waiting, 0);
        RecyclerView.ViewHolder holder = waiting.getChildViewHolder(paying);
        ((RecyclerView.Adapter) grouping.getAdapter()).bindViewHolder(holder, 0);
        assertEquals(View.GONE, paying.findViewById(R.id.mGrayText).getVisibility());
        ((RecyclerView.Adapter) expired.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.GONE, paying.findViewById(R.id.mTextLayout).getVisibility());
        View invite = row(grouping, 0).findViewById(R.id.mRedText);
        assertEquals("邀请拼单", text(invite));
        invite.performClick();
        // The next invite shows the needed count again (2) with the share layout, not the draw
        // list.
        shown(R.id.mNeedNum);
        assertEquals("2", text(share.findViewById(R.id.mNeedNum)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.mShareLayout).getVisibility());
        assertEquals("支付成功", text(share.findViewById(R.id.mPayStatus)));
    }

    /** Opens the tab screen as the Mine tab does (sticky status) and returns that tab's list. */
    private static RecyclerView tab(Class<? extends AppCompatActivity> type, int status) throws Exception {
        // Status n is pager page n-1, so status 3 is found under the tag ending :2; the fragment
        // is attached after setup, so the lookup is polled first.
        AppCompatActivity activity = screen = open(type, null, String.valueOf(status), null).get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mPager + ":" + (status - 1)) != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mPager + ":" + (status - 1));
        return page.getView().findViewById(R.id.mOrderRecycler);
    }

    /** Places an order through the server's own route; returns it as the server keeps it. */
    private JsonObject order(String type, String goods, String activeId) throws Exception {
        // Uses the first saved address; afterwards the newest element of group_orders is the order
        // just placed, and tests change its fields to move it between tabs.
        JsonArray addresses = server.userOfPhone(phone).getAsJsonArray("addresses");
        call("app/SharingOrder/go_order", "token", token, "address_id", addresses.get(0).getAsJsonObject().get("address_id").getAsString(),
                "id", goods, "type", type, "num", "1", "active_id", activeId);
        JsonArray orders = server.userOfPhone(phone).getAsJsonArray("group_orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
