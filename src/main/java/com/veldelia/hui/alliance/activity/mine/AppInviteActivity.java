/*
 * Fetches the invite posters and the invite link in one request, then shows the posters in a
 * horizontal list whose adapter receives a single QR bitmap drawn from that link. The reply
 * arrives in response, which marks the first poster selected; tapping a poster makes it the only
 * selected one and redraws the list. posters and adapter are set only in response, so
 * onAppItemClick depends on that reply having arrived first.
 */
package com.veldelia.hui.alliance.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.adapter.InviteCodeAdapter;
import com.veldelia.hui.alliance.bean.ResInvitePicBean;

import java.util.List;

/**
 * 我的邀请码: 邀请海报, 每张叠加邀请链接的二维码, 点击选中一张
 */
@Bind(layoutId = R.layout.ui_main_recycler)
public class AppInviteActivity extends BaseActivity implements RxJavaCallBack, InviteCodeAdapter.OnAppItemClickListener {

    private RecyclerView mPosters;
    private InviteCodeAdapter adapter;
    /**
     * Same list object the adapter draws, so changing select flags here and notifying is enough to
     * redraw.
     */
    private List<ResInvitePicBean.ResultBean.FenBean> posters;

    @Override
    protected void initView() {
        setTitleText("我的邀请码");
        mPosters = findViewById(R.id.sRecycler);
        // Horizontal, not reversed: posters scroll side by side in server order.
        mPosters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.getInvitePic(this, TOKEN, this);
    }

    @Override
    public void response(Object o, String tag) {
        ResInvitePicBean picBean = gson(o, ResInvitePicBean.class);
        if (codeError(picBean.getCode())) {
            toast(picBean.getMsg());
            return;
        }
        posters = picBean.getResult().getFen();
        // An empty poster list leaves nothing selected instead of failing on get(0).
        if (!posters.isEmpty()) {
            posters.get(0).setSelect(true);
        }
        // The QR bitmap is built once per reply from the result's url and handed to the adapter as
        // one bitmap.
        adapter = new InviteCodeAdapter(this, posters, R.layout.app_invite_item, qrCode(picBean.getResult().getUrl()));
        adapter.setOnAppItemClickListener(this);
        mPosters.setAdapter(adapter);
    }

    @Override
    public void onAppItemClick(RelativeLayout imageLayout, int position) {
        // One pass sets the tapped poster and clears all others, so exactly one stays selected,
        // e.g. tapping position 2 of 4 leaves only index 2 true.
        for (int i = 0; i < posters.size(); i++) {
            posters.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    private Bitmap qrCode(String url) {
        // The bitmap and the requested matrix share this 300-pixel width and height.
        int size = 300;
        // RGB_565 is enough because only black and white pixels are written.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        try {
            // Asking for size by size lets each (x, y) of the matrix map to one bitmap pixel.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // A set module becomes a black pixel, an unset one white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            // On failure the toast is shown and the bitmap created above is still returned, so the
            // adapter always gets a bitmap.
            toast("二维码生成失败");
        }
        return bitmap;
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
