/*
 * Drives the notice, market, invite-poster and order screens opened from the Mine tab against the
 * local server. Each test logs in its own phone number and keeps the server's user record so it
 * can check what the screen's requests changed. Each test builds its activity with Robolectric and
 * waits for the list to fill from the server's replies. It then clicks or long-presses rows and
 * compares the redrawn rows with the server-side JSON. The order test updates the user through a
 * direct server call between two builds of the same screen, so only the second build has the
 * Taobao session.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veldelia.hui.alliance.activity.mine.AppBazaarActivity;
import com.veldelia.hui.alliance.activity.mine.AppInviteActivity;
import com.veldelia.hui.alliance.activity.mine.AppNotificationActivity;
import com.veldelia.hui.alliance.activity.mine.AppOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: the screens the Mine tab's services and bell open. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends AppTestBase {

    @Test
    public void readingANoticeClearsItAndLongPressDeletesIt() throws Exception {
        // The returned object is the server's record for this user, so the notices array read
        // below shows what the screen's requests changed.
        JsonObject user = login("13800001311");
        AppNotificationActivity activity = Robolectric.buildActivity(AppNotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sRecycler);
        // A freshly logged-in user starts with two notices, and the first row shows its unread
        // flag before any tap.
        waitFor(() -> count(list) == 2);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mNoticeFlag).getVisibility());

        // Clicking row 0 marks its notice read on the server; the assertion reads element 1 of the
        // stored array, so row 0 shows the notice stored second.
        row(list, 0).findViewById(R.id.mNoticeItem).performClick();
        waitFor(() -> row(list, 0).findViewById(R.id.mNoticeFlag).getVisibility() == View.GONE);
        JsonArray notices = user.getAsJsonArray("notices");
        assertEquals(1, notices.get(1).getAsJsonObject().get("is_read").getAsInt());

        // The long press is consumed, so lifting the finger does not click the row as well.
        assertTrue(row(list, 1).findViewById(R.id.mNoticeItem).performLongClick());
        // After the long press, both the list and the server array drop from two notices to one.
        waitFor(() -> count(list) == 1);
        assertEquals(1, notices.size());
    }

    @Test
    public void marketListsDirectMembers() throws Exception {
        login("13800001312");
        AppBazaarActivity activity = Robolectric.buildActivity(AppBazaarActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // With a null convertView, getView inflates a fresh row for position 1 instead of reading
        // a laid-out ListView child.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("阿丽", text(row.findViewById(R.id.sNickName)));
        assertEquals("成功邀请12人", text(row.findViewById(R.id.sCount)));
    }

    @Test
    public void invitePostersCarryTheInviteLinkAsQrCodeAndATapSelects() throws Exception {
        JsonObject user = login("13800001313");
        AppInviteActivity activity = Robolectric.buildActivity(AppInviteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sRecycler);
        waitFor(() -> count(list) == 3);

        // The first poster's ARGB pixels go through ZXing's luminance source, hybrid binarizer and
        // QR reader, so the check is on the text a scanner would read.
        Bitmap qr = ((BitmapDrawable) ((ImageView) row(list, 0).findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded link ends with the logged-in user's server id.
        assertEquals("http://app.example/app/mobile/register?uid=" + user.get("id").getAsString(), text);

        // Before any tap, only the first poster carries the selected mark.
        assertEquals(R.drawable.icon_wancheng, selectMark(list, 0));
        // Clicking the second poster moves the mark: row 0 falls back to the unselected drawable
        // and row 1 gains the selected one.
        row(list, 1).findViewById(R.id.sItem).performClick();
        assertEquals(R.drawable.icon_weiwancheng, selectMark(list, 0));
        assertEquals(R.drawable.icon_wancheng, selectMark(list, 1));
    }

    /**
     * Compares selection by the resource id the marker's background was created from, read through
     * Robolectric's drawable shadow, rather than by pixels.
     */
    private static int selectMark(RecyclerView list, int position) {
        return shadowOf(row(list, position).findViewById(R.id.ivSelect).getBackground()).getCreatedFromResId();
    }

    @Test
    public void ordersNeedTheTaobaoSessionAndFollowTheTabs() throws Exception {
        String token = login("13800001314").get("token").getAsString();
        AppOrderActivity activity = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
        // Without a Taobao session on the server, the first build only raises the authorize-Taobao
        // toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先授权淘宝", ShadowToast.getTextOfLatestToast());

        // Stores a session key on the server through update_user with the login token; code 200
        // confirms the update.
        assertEquals("200", call("app/main/update_user", "token", token, "sessionkey", "taobao-session").get("code").getAsString());

        // A second build is needed because the first one has already answered its load with the
        // toast.
        activity = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The default tab shows one order; clicking mTab1 reloads the list until its first row
        // carries the expected title.
        waitFor(() -> list.getAdapter().getCount() == 1);
        activity.findViewById(R.id.mTab1).performClick();
        waitFor(() -> "无线蓝牙耳机".equals(text(list.getAdapter().getView(0, null, list).findViewById(R.id.title))));
    }
}
