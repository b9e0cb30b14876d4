/*
 * Drives the group-buy screens under Robolectric against the local server: the goods list, the
 * detail page and its buy dialog, the confirm screen, the address list and form, and paying. Each
 * test clicks a view, takes the activity that click started with start(...), and checks both the
 * shown text and the user's addresses and group_orders arrays on the server, found by phone. Loads
 * are asynchronous, so each check on fresh data comes after a waitFor on it.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.hui.alliance.activity.groupon.AppAddAddressActivity;
import com.veldelia.hui.alliance.activity.groupon.AppAddressActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGroupDetailActivity;
import com.veldelia.hui.alliance.activity.groupon.AppGrouponAddressActivity;
import com.veldelia.hui.alliance.activity.home.AppPrivilegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/** Issue 5: group-buy list, detail, confirm order, addresses, pay and the group result. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest extends BillTestBase {

    /**
     * Follows a direct buy from the list to payment: first goods, quantity two, a first address
     * made on the way, then the stored order.
     */
    @Test
    public void listDetailBuyTwoAddAddressAndPayLeavesUnpaidOrder() throws Exception {
        AppPrivilegeActivity privilege = Robolectric.buildActivity(AppPrivilegeActivity.class).setup().get();
        RecyclerView list = privilege.findViewById(R.id.mRecycler);
        // The list fills asynchronously, so rows are counted only once it is non-empty; the first
        // page then holds ten.
        waitFor(() -> count(list) > 0);
        assertEquals(10, count(list));
        row(list, 0).findViewById(R.id.mItem).performClick();

        AppGroupDetailActivity detail = start(privilege, AppGroupDetailActivity.class).get();
        TextView price = detail.findViewById(R.id.mPrice);
        waitFor(() -> price.length() > 0);
        // The direct price is per item; two items make 2 × 19.90 = ¥39.80 on the confirm screen.
        assertEquals("直接购: ¥19.90", price.getText().toString());
        assertEquals(2, count(detail.findViewById(R.id.mGroupRecycler)));
        detail.findViewById(R.id.mLookMore).performClick();
        // The 查看更多 dialog must list one row per entry in the server's sharing array for goods 1.
        assertEquals(call("app/SharingGoods/view", "id", "1").getAsJsonObject("result").getAsJsonArray("sharing").size(),
                count(shown(R.id.mOrderRecycler).findViewById(R.id.mOrderRecycler)));
        detail.findViewById(R.id.mBuy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // Subtract at quantity 1 leaves it at 1, so the quantity cannot drop below one.
        buy.findViewById(R.id.mSubtract).performClick();
        assertEquals("1", text(buy.findViewById(R.id.mNum)));
        buy.findViewById(R.id.mPlus).performClick();
        assertEquals("2", text(buy.findViewById(R.id.mNum)));
        buy.findViewById(R.id.mPay).performClick();

        ActivityController<AppGrouponAddressActivity> confirm = start(detail, AppGrouponAddressActivity.class);
        assertEquals("共2件商品 合计: ¥39.80", text(confirm.get().findViewById(R.id.mTotalPrice)));
        assertEquals("实付款: ¥39.80", text(confirm.get().findViewById(R.id.mPayPrice)));
        confirm.get().findViewById(R.id.mAddAddress).performClick();
        ActivityController<AppAddressActivity> addresses = start(confirm.get(), AppAddressActivity.class);
        addresses.get().findViewById(R.id.mAddAddress).performClick();
        AppAddAddressActivity form = start(addresses.get(), AppAddAddressActivity.class).get();
        assertEquals("姓名不能为空", save(form));
        fill(form, "张三", "13912345678", "望京街1号");
        form.findViewById(R.id.mCity).performClick();
        // Confirming the region picker unchanged takes its first province, city and district,
        // shown joined as one string.
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("北京市北京市东城区", text(form.findViewById(R.id.mCity)));
        form.findViewById(R.id.mSaveAddress).performClick();
        // The address reaches the server before the form closes; idling the main looper 1600 ms
        // lets the delayed close run before isFinishing is checked.
        waitFor(() -> addresses().size() == 1);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(form.isFinishing());

        // A pause and resume of the address list is what brings the new address into its rows.
        addresses.pause().resume();
        RecyclerView rows = addresses.get().findViewById(R.id.mRecycler);
        waitFor(() -> count(rows) == 1);
        // With the list opened from the confirm screen, tapping a row hands the address back and
        // closes the list.
        row(rows, 0).performClick();
        assertTrue(addresses.get().isFinishing());
        confirm.pause().resume();
        assertEquals("张三", text(confirm.get().findViewById(R.id.mConsignee)));
        assertEquals(View.VISIBLE, confirm.get().findViewById(R.id.mDefaultAddress).getVisibility());

        confirm.get().findViewById(R.id.mPay).performClick();
        waitFor(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        // type 1 is the direct buy, pay_money is 2 × 19.90, and region_id carries the district
        // name rather than a number.
        assertEquals("1", order.get("type").getAsString());
        assertEquals("2", order.get("num").getAsString());
        assertEquals("39.80", order.get("pay_money").getAsString());
        assertEquals("东城区", order.get("region_id").getAsString());
        // Alipay answers unpaid here, so the order waits in 待付款.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", order.get("order_status").getAsString());
    }

    /**
     * Starts one group and joins two open ones, from the page and from the 查看更多 dialog, checking
     * the active_id of each new order.
     */
    @Test
    public void startingAndJoiningGroupsMakeGroupOrders() throws Exception {
        // A saved address gives the confirm screen a default consignee, which pay() waits for
        // before paying.
        saveAddress(token, "李四");
        AppGroupDetailActivity detail = open(AppGroupDetailActivity.class, null, "1", null).get();
        RecyclerView groups = detail.findViewById(R.id.mGroupRecycler);
        waitFor(() -> count(groups) == 2);
        JsonArray sharing = call("app/SharingGoods/view", "id", "1").getAsJsonObject("result").getAsJsonArray("sharing");
        // active_id of the first open group; joining from row 0 must reuse it.
        String firstGroup = sharing.get(0).getAsJsonObject().get("active_id").getAsString();

        detail.findViewById(R.id.mGroupBuy).performClick();
        JsonObject opened = pay(start(detail, AppGrouponAddressActivity.class).get());
        // Starting a group makes a type 2 order at the group price of 9.90.
        assertEquals("2", opened.get("type").getAsString());
        assertEquals("9.90", opened.get("pay_money").getAsString());
        // A new group needs a new active_id: for a first group 12 the pattern |0|12 matches an
        // empty id, 0 or 12, and none may match.
        assertFalse(opened.get("active_id").getAsString().matches("|0|" + firstGroup));

        row(groups, 0).findViewById(R.id.mMakeGroup).performClick();
        AppGrouponAddressActivity join = start(detail, AppGrouponAddressActivity.class).get();
        JsonObject joined = pay(join);
        assertEquals(firstGroup, joined.get("active_id").getAsString());
        // 查看更多 lists every open group; its 去拼单 joins the third, which the page doesn't show.
        detail.findViewById(R.id.mLookMore).performClick();
        row(shown(R.id.mOrderRecycler).findViewById(R.id.mOrderRecycler), 2).findViewById(R.id.mMakeGroup).performClick();
        assertEquals(sharing.get(2).getAsJsonObject().get("active_id").getAsString(),
                pay(start(detail, AppGrouponAddressActivity.class).get()).get("active_id").getAsString());

        // Paid (as the wallet would report it): the result dialog says one more is needed.
        paid(joined);
        // checkPayStatus goes by the order_sn the screen kept, which pay() waited to match this
        // order, so the dialog reflects the order just marked paid.
        join.checkPayStatus();
        assertEquals("1", text(shown(R.id.mNeedNum).findViewById(R.id.mNeedNum)));
    }

    /**
     * Pages through the group list, then checks an empty refresh, a failing load-more and a screen
     * whose first load failed.
     */
    @Test
    public void groupListLoadsMoreUntilTheLastPage() throws Exception {
        AppPrivilegeActivity privilege = Robolectric.buildActivity(AppPrivilegeActivity.class).setup().get();
        RecyclerView list = privilege.findViewById(R.id.mRecycler);
        SmartRefreshLayout refresh = privilege.findViewById(R.id.mRefresh);
        waitFor(() -> count(list) == 10);
        // autoLoadMore returns true when it starts a load; once the second page brings the total
        // to twelve no more loads start and it returns false.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count(list) == 12);
        assertFalse(refresh.autoLoadMore());
        // A refresh to no groups shows none, and a pull that fails asks for the same page again.
        server.route("app/SharingGoods/index", request -> LocalServer.reply(request.page() == 1 ? "200" : "500", "服务器繁忙", new JsonArray()));
        assertTrue(refresh.autoRefresh());
        waitFor(() -> count(list) == 0);
        // Load-more after the empty refresh starts again, and its page gets the 500, shown as a
        // toast.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // A screen whose first page failed gets it on the pull for more.
        server.route("app/SharingGoods/index", request -> LocalServer.reply("500", "网络繁忙", null));
        AppPrivilegeActivity again = Robolectric.buildActivity(AppPrivilegeActivity.class).setup().get();
        waitFor(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Restarting the server drops the routes set above, so it answers with its normal data
        // again.
        stopServer();
        startServer();
        // The failed page was page 2, so the list, empty since the refresh, now gets just that
        // page's two rows.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count(list) == 2);
        // again still has no rows, so ten rows after its load-more show that page 1 was the page
        // asked.
        assertTrue(((SmartRefreshLayout) again.findViewById(R.id.mRefresh)).autoLoadMore());
        waitFor(() -> count(again.findViewById(R.id.mRecycler)) == 10);
    }

    /**
     * Checks the default flag on the address list, the form's checks in order, and editing an
     * address.
     */
    @Test
    public void addressFormChecksSetDefaultAndEdit() throws Exception {
        saveAddress(token, "赵一");
        saveAddress(token, "钱二");
        ActivityController<AppAddressActivity> list = Robolectric.buildActivity(AppAddressActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRecycler);
        waitFor(() -> count(rows) == 2);
        assertEquals("默认地址", text(row(rows, 0).findViewById(R.id.mDefault)));
        row(rows, 1).findViewById(R.id.mDefault).performClick();
        // Making row 1 default sets its default_id to 1 and clears row 0's to 0, so one address
        // stays default.
        waitFor(() -> addresses().get(1).getAsJsonObject().get("default_id").getAsInt() == 1);
        assertEquals(0, addresses().get(0).getAsJsonObject().get("default_id").getAsInt());
        waitFor(() -> "默认地址".equals(text(row(rows, 1).findViewById(R.id.mDefault))));

        // Opened with all three arguments null, the form starts empty, as for a new address.
        AppAddAddressActivity form = open(AppAddAddressActivity.class, null, null, null).get();
        // Checks run as phone, region, detail: a 7-digit phone fails first, and an 11-digit one
        // gets past to the region check.
        fill(form, "孙三", "1391234", "");
        assertEquals("手机号格式不对", save(form));
        fill(form, "孙三", "13912345678", "");
        assertEquals("请选择地区", save(form));
        form.findViewById(R.id.mCity).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("详细地址不能为空", save(form));

        // Edit mode: the form shows the address; parts not re-picked stay as saved.
        row(rows, 0).findViewById(R.id.mEdit).performClick();
        AppAddAddressActivity edit = start(list.get(), AppAddAddressActivity.class).get();
        // The edit form shows the region saveAddress stored, its three parts joined.
        assertEquals("广东省深圳市南山区", text(edit.findViewById(R.id.mCity)));
        ((EditText) edit.findViewById(R.id.mAddress)).setText("科技园二期");
        edit.findViewById(R.id.mSaveAddress).performClick();
        waitFor(() -> addresses().get(0).getAsJsonObject().get("detail").getAsString().equals("科技园二期"));
        assertEquals("南山区", addresses().get(0).getAsJsonObject().get("region_id").getAsString());
        // Editing changes the existing record, so the count stays at two.
        assertEquals(2, addresses().size());
    }

    // ---- helpers (the static ones are shared with OrdersTest)

    private JsonArray addresses() {
        return server.userOfPhone(phone).getAsJsonArray("addresses");
    }

    private JsonArray orders() {
        // May be null before the user's first group order, which pay() allows for.
        return server.userOfPhone(phone).getAsJsonArray("group_orders");
    }

    /** Marks an order paid, as the pay gateway's notice would. */
    static void paid(JsonObject order) {
        order.addProperty("status", order.get("type").getAsString().equals("2") ? "2" : "");
        order.addProperty("order_status", order.get("type").getAsString().equals("2") ? "0" : "2");
    }

    /**
     * Stores the fixed 广东省/深圳市/南山区 address with the given name through the API and fails unless
     * the answer code is 200.
     */
    static void saveAddress(String token, String name) throws Exception {
        assertEquals("200", call("app/SharingUserAddress/save", "token", token, "name", name, "phone", "13912345678",
                "province_id", "广东省", "city_id", "深圳市", "region_id", "南山区", "detail", "科技园").get("code").getAsString());
    }

    /** On the confirm screen: waits for the default address, pays, returns the new order. */
    private JsonObject pay(AppGrouponAddressActivity confirm) throws Exception {
        // Counting orders first lets the new one be found at index before, at the end of the
        // array.
        int before = orders() == null ? 0 : orders().size();
        waitFor(() -> ((TextView) confirm.findViewById(R.id.mConsignee)).length() > 0);
        confirm.findViewById(R.id.mPay).performClick();
        waitFor(() -> orders() != null && orders().size() == before + 1);
        JsonObject order = orders().get(before).getAsJsonObject();
        // the screen keeps the order it made, for the later status check
        java.lang.reflect.Field kept = AppGrouponAddressActivity.class.getDeclaredField("order_sn");
        kept.setAccessible(true);
        waitFor(() -> {
            try {
                return order.get("order_sn").getAsString().equals(kept.get(confirm));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return order;
    }

    /**
     * An empty string leaves a field blank, so the check for that field can be hit.
     */
    private static void fill(Activity form, String name, String tel, String address) {
        ((EditText) form.findViewById(R.id.mName)).setText(name);
        ((EditText) form.findViewById(R.id.mTel)).setText(tel);
        ((EditText) form.findViewById(R.id.mAddress)).setText(address);
    }

    /**
     * Reads all text of the latest dialog and keeps what follows the first newline; with no
     * newline, indexOf gives -1 and the whole text is kept.
     */
    private static String save(Activity form) {
        form.findViewById(R.id.mSaveAddress).performClick();
        String shown = texts(ShadowDialog.getLatestDialog());
        return shown.substring(shown.indexOf('\n') + 1).trim();
    }
}
