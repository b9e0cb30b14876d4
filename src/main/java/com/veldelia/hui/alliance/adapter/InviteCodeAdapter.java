/*
 * Lists invitation poster choices. Each row shows its item's background picture with the QR code
 * bitmap given at construction on top, plus a done or not-done mark from the item's select flag. A
 * tap hands the row's image layout and position to an optional listener, so the caller can work on
 * that exact view. The adapter never changes select flags itself; the caller must update them and
 * rebind for the mark to move.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResInvitePicBean;

import java.util.List;

public class InviteCodeAdapter extends XRecyclerAdapter<ResInvitePicBean.ResultBean.FenBean> {
    private Context context;
    private OnAppItemClickListener onAppItemClickListener;
    /**
     * One bitmap shared by every row; it is set once in the constructor and never replaced.
     */
    private Bitmap mQRCode;

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public InviteCodeAdapter(Context context, List<ResInvitePicBean.ResultBean.FenBean> dataList, int layoutId, Bitmap QRCode) {
        super(context, dataList, layoutId);
        this.context = context;
        mQRCode = QRCode;
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResInvitePicBean.ResultBean.FenBean item, final int position) {
        RelativeLayout sItem = holder.getView(R.id.sItem);
        final RelativeLayout sImage = holder.getView(R.id.sImage);
        ImageView img_qrcode = holder.getView(R.id.img_qrcode);
        ImageView ivBG = holder.getView(R.id.ivBG);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        TextView text_code = holder.getView(R.id.text_code);

        // Cleared on every bind, so rows show no code text.
        text_code.setText("");

        glide(item.getPic(), ivBG);
        img_qrcode.setImageBitmap(mQRCode);

        // Both branches set a background, so a recycled row never keeps the previous item's mark.
        if (item.isSelect()){
            ivSelect.setBackgroundResource(R.drawable.icon_wancheng);
        }else{
            ivSelect.setBackgroundResource(R.drawable.icon_weiwancheng);
        }

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null)
                    onAppItemClickListener.onAppItemClick(sImage, position);
            }
        });
    }

    /**
     * Callback for row taps. It receives the row's image layout and the position from its last
     * bind.
     */
    public interface OnAppItemClickListener {
        void onAppItemClick(RelativeLayout imageLayout, int position);
    }
}
