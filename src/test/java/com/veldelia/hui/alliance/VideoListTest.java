/*
 * Tests the video goods list against the local server. open builds the activity and waits for the
 * first page of ten rows, read from the BaseQuickAdapter of the RecyclerView; price(i) parses a
 * row's itemendprice for the sort checks. The tests cover switching between a grid and one column,
 * price and popup sorting, and paging by scrolling, including a failed page that is asked for
 * again.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldelia.hui.alliance.activity.VideoListActivity;
import com.veldelia.hui.alliance.bean.VideoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** 视频购: the video goods list against the local server. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends AppTestBase {

    private VideoListActivity activity;

    private RecyclerView recyc() {
        return activity.findViewById(R.id.recyc);
    }

    @SuppressWarnings("unchecked")
    private List<VideoListBean.ResultBean> rows() {
        return ((BaseQuickAdapter<VideoListBean.ResultBean, ?>) recyc().getAdapter()).getData();
    }

    private double price(int i) {
        return Double.parseDouble(rows().get(i).getItemendprice());
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Ten rows are the first page, and every test starts from it.
        waitFor(() -> rows().size() == 10);
    }

    @Test
    public void gridShowsGoodsAndOneColumnKeepsThem() throws Exception {
        open();
        assertTrue(recyc().getLayoutManager() instanceof GridLayoutManager);
        assertTrue(texts(recyc()).contains("纯棉短袖T恤男夏季宽松\n"));
        // After the toggle the test waits for ten rows again before checking the one-column
        // layout.
        activity.findViewById(R.id.ivState).performClick();
        waitFor(() -> rows().size() == 10);
        assertFalse(recyc().getLayoutManager() instanceof GridLayoutManager);
        assertTrue(texts(recyc()).contains("月销: 3210\n"));
    }

    @Test
    public void priceTogglesUpAndDownAndPopupSorts() throws Exception {
        open();
        activity.findViewById(R.id.btnPrice).performClick();
        // Ascending then descending: 9.9 and 199 are expected as the first row's price.
        waitFor(() -> price(0) == 9.9);
        activity.findViewById(R.id.btnPrice).performClick();
        waitFor(() -> price(0) == 199);

        // btnZH opens the sort popup with viewbg shown; picking rbThree should put the row with
        // sales 20340 first and hide viewbg.
        activity.findViewById(R.id.btnZH).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewbg).getVisibility());
        popup(R.id.rbThree).performClick();
        waitFor(() -> rows().get(0).getItemsale().equals("20340"));
        assertEquals(View.GONE, activity.findViewById(R.id.viewbg).getVisibility());
        // the option already checked sorts again too, after the price order
        activity.findViewById(R.id.btnPrice).performClick();
        waitFor(() -> price(0) == 9.9);
        activity.findViewById(R.id.btnZH).performClick();
        popup(R.id.rbThree).performClick();
        waitFor(() -> rows().get(0).getItemsale().equals("20340"));
        assertEquals(View.GONE, activity.findViewById(R.id.viewbg).getVisibility());
    }

    @Test
    public void loadMoreAppendsNextPageAndStopsAtEnd() throws Exception {
        open();
        // a failed page of the grid is asked for again when its last row shows again
        AtomicBoolean asked = new AtomicBoolean();
        // Every list request now fails, and asked records that one was made once the last row
        // scrolled into view.
        server.route("app/goods/video_list", request -> { asked.set(true); throw new IllegalStateException("down"); });
        recyc().scrollToPosition(9);
        waitFor(asked::get);
        // The sleep and empty waits let the failed reply and its handling finish before the route
        // is restored.
        Thread.sleep(300);
        waitFor(() -> true);
        stopServer();
        startServer();
        // Scrolling away and back to row 9 makes the last row show again, which is what asks for
        // the failed page once more.
        recyc().scrollToPosition(0);
        waitFor(() -> true);
        recyc().scrollToPosition(4);
        waitFor(() -> true);
        recyc().scrollToPosition(9);
        // The page asked for again brings two rows, 12 in all, a short page.
        waitFor(() -> rows().size() == 12);
        // Scrolling to the new last row must ask for nothing; the sleep and empty waits give any
        // such request time to change the rows before the count is checked.
        recyc().scrollToPosition(11);
        waitFor(() -> true);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(12, rows().size());
        // the short page was the last: no request followed it, so the page to ask for next is still the one its reply named
        Field page = VideoListActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(3, page.getInt(activity));
    }
}
