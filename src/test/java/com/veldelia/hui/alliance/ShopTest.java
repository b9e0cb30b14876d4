/*
 * Runs the shopping screens under Robolectric against the goods on the local test server: search,
 * a platform's goods, a tile's list sorted by price, a goods detail, an unknown item, and the
 * brand hall with a picture page. The screens load their rows asynchronously, so each test waits
 * for a row count before asserting. count returns -1 while a ListView has no adapter, and the
 * waits on count(...) >= 0 use that to tell when the first page has arrived. A screen started by a
 * click is checked with assertOpened and then built afresh, because Robolectric records a started
 * activity without launching it.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.veldelia.hui.alliance.activity.home.AppHomeBrandActivity;
import com.veldelia.hui.alliance.activity.home.AppShopDetailActivity;
import com.veldelia.hui.alliance.activity.home.AppShopTypeAllActivity;
import com.veldelia.hui.alliance.activity.system.AppListActivity;
import com.veldelia.hui.alliance.activity.system.AppPicActivity;
import com.veldelia.hui.alliance.activity.system.AppSearchActivity;
import com.veldelia.hui.alliance.activity.system.AppShopListsActivity;
import com.veldelia.hui.alliance.bean.ResCateHomeBean;
import com.veldelia.hui.alliance.bean.ResHomeListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shopping screens against the local server's goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static int count(Activity activity) {
        ListView list = list(activity);
        // -1 means no adapter yet, so that 0 can still mean a loaded but empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void searchOpensListOfKeyword() throws Exception {
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class).setup().get();
        // With empty search text only a toast appears, and no activity is started.
        search.findViewById(R.id.mSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.mSearchText)).setText("螺蛳粉");
        search.findViewById(R.id.mSearch).performClick();
        assertOpened(search, AppListActivity.class);

        // The list screen is built on its own and is expected to show the searched keyword as its
        // first text and a single matching row.
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        waitFor(() -> count(list) >= 0);
        assertEquals(1, count(list));
        assertTrue(texts(list.getWindow().getDecorView()).startsWith("螺蛳粉\n"));
        assertTrue(texts(list(list).getChildAt(0)).contains("螺蛳粉正宗柳州5包\n"));
    }

    @Test
    public void platformShowsItsGoodsAndLoadsMore() throws Exception {
        // 淘宝 takes 天猫's goods too: 12, ten a page
        AppShopTypeAllActivity tb = open(AppShopTypeAllActivity.class, null, "淘宝/天猫", "1").get();
        waitFor(() -> count(tb) >= 0);
        assertEquals(10, count(tb));
        ((SmartRefreshLayout) tb.findViewById(R.id.smart)).autoLoadMore();
        // The wait is for exactly 12, so a second page that repeated rows or added more would time
        // out.
        waitFor(() -> count(tb) == 12);
    }

    @Test
    public void tileSortsByPriceAndLoadsMore() throws Exception {
        // A tile bean parsed from JSON with only a name and goods_type set.
        ResCateHomeBean.ResultBean tile = new Gson().fromJson("{\"name\":\"聚划算\",\"goods_type\":\"1\"}", ResCateHomeBean.ResultBean.class);
        AppShopListsActivity shop = open(AppShopListsActivity.class, tile, null, null).get();
        RecyclerView rows = shop.findViewById(R.id.mProductList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> adapter.getItemCount() == 10);
        assertTrue(texts(shop.getWindow().getDecorView()).startsWith("聚划算\n"));

        // The first price click is expected to sort ascending and the second descending; sorted
        // checks the order of the rows, not the button state.
        shop.findViewById(R.id.btnPrice).performClick();
        waitFor(() -> sorted(adapter, 1));
        shop.findViewById(R.id.btnPrice).performClick();
        waitFor(() -> sorted(adapter, -1));
        ((SmartRefreshLayout) shop.findViewById(R.id.mRefresh)).autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 12);
    }

    /**
     * True only if the prices run in the given direction, e.g. direction 1 starts from 0 and fails
     * on 29 then 19 because (19 - 29) * 1 < 0, while direction -1 starts from Double.MAX_VALUE so
     * any first price passes.
     */
    private static boolean sorted(BaseQuickAdapter<?, ?> adapter, int direction) {
        double last = direction > 0 ? 0 : Double.MAX_VALUE;
        for (Object row : adapter.getData()) {
            double price = Double.parseDouble(((ResHomeListBean.ResultBean.ProductsBean) row).getItemendprice());
            if ((price - last) * direction < 0) return false;
            last = price;
        }
        // Requiring ten rows keeps an empty list from passing, since the loop over no rows would
        // otherwise return true.
        return adapter.getItemCount() == 10;
    }

    @Test
    public void rowOpensDetailWithItsFields() throws Exception {
        // The keyword "坚果" is expected to match a single good, whose row opens the detail.
        AppListActivity list = open(AppListActivity.class, null, "坚果", "1").get();
        waitFor(() -> count(list) == 1);
        // The click goes to the row's sItem view, so the listener on that view is what opens the
        // detail.
        list(list).getChildAt(0).findViewById(R.id.sItem).performClick();
        assertOpened(list, AppShopDetailActivity.class);

        AppShopDetailActivity detail = Robolectric.buildActivity(AppShopDetailActivity.class).setup().get();
        TextView title = detail.findViewById(R.id.mTitle);
        waitFor(() -> title.length() > 0);
        assertEquals("坚果礼盒每日坚果混合装", title.getText().toString());
        // The expected price line matches original minus coupon: 89 - 40 = 49.
        assertEquals("券后价 ¥49  原价 ¥89", text(detail.findViewById(R.id.mPrice)));
        assertEquals("优惠券 40 元", text(detail.findViewById(R.id.mCoupon)));
        assertTrue(texts(detail.getWindow().getDecorView()).startsWith("每日坚果\n"));
    }

    @Test
    public void unknownItemShowsServerMessage() throws Exception {
        // An unknown item id makes the server reply with a message, which the detail screen shows
        // as a toast.
        open(AppShopDetailActivity.class, "无", "1", "1");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brandHallAndPicture() throws Exception {
        AppHomeBrandActivity brand = Robolectric.buildActivity(AppHomeBrandActivity.class).setup().get();
        waitFor(() -> count(brand) >= 0);
        // Four brands are expected on the first load.
        assertEquals(4, count(brand));
        assertTrue(texts(brand.getWindow().getDecorView()).startsWith("品牌馆\n"));

        // The third argument is expected to become the page title, shown as its first text.
        AppPicActivity pic = open(AppPicActivity.class, null, "https://img.example/pics/vip.png", "会员专享").get();
        assertTrue(texts(pic.getWindow().getDecorView()).startsWith("会员专享\n"));
    }
}
