/*
 * Renders group-buy orders in recycler rows and turns each order's status code into a status
 * label, a set of action buttons and an amount line. bind hands the whole row to setOrder.
 * setOrder resets visibility, maps the status string to a case, applies that case, then wires both
 * buttons. A button click reports the row position together with the button's current label, so
 * the listener tells the actions apart by text.
 */
package com.veldelia.hui.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XImageView;
import com.veldelia.hui.alliance.R;
import com.veldelia.hui.alliance.bean.ResGroupOrderBean;

import java.util.List;

public class GroupOrderAdapter extends XRecyclerAdapter<ResGroupOrderBean.ResultBean> {

    /**
     * While it is null, clicks on either button are dropped; it is read at click time.
     */
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }


    public GroupOrderAdapter(Context context, List<ResGroupOrderBean.ResultBean> resultBeans, int layout) {
        super(context, resultBeans, layout);

    }


    @Override
    protected void bind(final XRecyclerHolder xRecyclerHolder, ResGroupOrderBean.ResultBean item, final int position) {
        setOrder(xRecyclerHolder, item, position);
    }


    @SuppressLint("SetTextI18n")
    private void setOrder(final XRecyclerHolder xRecyclerHolder, ResGroupOrderBean.ResultBean item, final int position) {
        XImageView mAvatar = xRecyclerHolder.getView(R.id.mAvatar);
        glide(item.getPic(), mAvatar);
        xRecyclerHolder.setText(R.id.mTitle, item.getGoods_name());
        // Unlike the amount line, the unit price is shown as given, with no currency prefix.
        xRecyclerHolder.setText(R.id.mPrice, item.getPrice());
        // The quantity gets an x prefix, so a num of 2 shows as "x2".
        xRecyclerHolder.setText(R.id.mCount, "x" + item.getNum());
        LinearLayout mTextLayout = xRecyclerHolder.getView(R.id.mTextLayout);
        final TextView mGrayText = xRecyclerHolder.getView(R.id.mGrayText);
        final TextView mRedText = xRecyclerHolder.getView(R.id.mRedText);
        TextView mTotalPrices = xRecyclerHolder.getView(R.id.mTotalPrices);
        // A recycled row keeps the last order's buttons and amount line: each row starts from none
        // shown and its amount line shown.
        mTextLayout.setVisibility(View.GONE);
        mGrayText.setVisibility(View.GONE);
        mTotalPrices.setVisibility(View.VISIBLE);
        // Must be non-null: a switch on a null String throws NullPointerException.
        String status = item.getStatus();
        // Statuses "1" to "6" map to cases 0 to 5. Any other value stays -1, so no case runs and
        // the status text is left as it was, with no buttons.
        int switchCase = -1;
        switch (status) {
            case "1":
                switchCase = 0;
                break;
            case "2":
                switchCase = 1;
                break;
            case "3":
                switchCase = 2;
                break;
            case "4":
                switchCase = 3;
                break;
            case "5":
                switchCase = 4;
                break;
            case "6":
                switchCase = 5;
                break;
            default:
                break;
        }
        /* 付款状态 */
        switch (switchCase) {
            // Example: status "1" lands here and shows both buttons, labelled cancel and pay, with
            // the amount line showing pay_money after the paid label.
            case 0:
                xRecyclerHolder.setText(R.id.mPayStatus, "待付款");
                mTextLayout.setVisibility(View.VISIBLE);
                mGrayText.setVisibility(View.VISIBLE);
                mRedText.setVisibility(View.VISIBLE);
                mGrayText.setText("取消订单");
                mRedText.setText("去支付");
                mTotalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            // Status "2" shows only the red invite button; the gray button stays hidden.
            case 1:
                xRecyclerHolder.setText(R.id.mPayStatus, "拼团中");
                mTextLayout.setVisibility(View.VISIBLE);
                mRedText.setVisibility(View.VISIBLE);
                mRedText.setText("邀请拼单");
                mTotalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            // Cases 2, 3 and 5 leave the button row hidden by the reset and only set the status
            // label and amount line.
            case 2:
                xRecyclerHolder.setText(R.id.mPayStatus, "未拼中(已返还)");
                mTotalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case 3:
                xRecyclerHolder.setText(R.id.mPayStatus, "已成功");
                mTotalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            // Only this case hides mTotalPrices; the other cases set its text, shown as above.
            case 4:
                xRecyclerHolder.setText(R.id.mPayStatus, "超时未成团");
                mTotalPrices.setVisibility(View.GONE);
                break;
            case 5:
                xRecyclerHolder.setText(R.id.mPayStatus, "已取消");
                mTotalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            default:
                break;
        }

        // Both listeners are set on every bind, even when the buttons are hidden, and capture this
        // bind's position.
        mGrayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemWithTypeClickListener != null) {
                    // Sends the label set above as the click type, for example "取消订单" for a status
                    // "1" order; a changed label changes what the listener receives.
                    onAppItemWithTypeClickListener.onAppItemClick(position, mGrayText.getText().toString());
                }
            }
        });

        mRedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAppItemWithTypeClickListener != null) {
                    // Sends "去支付" or "邀请拼单", whichever label the status case set.
                    onAppItemWithTypeClickListener.onAppItemClick(position, mRedText.getText().toString());
                }
            }
        });
    }


}
