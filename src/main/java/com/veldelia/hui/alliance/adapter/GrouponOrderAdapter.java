/*
 * Binds order rows for a recycler list. bind first resets the row's button bar and total line. It
 * then picks setOrder for type "1" or setGroup for type "2", and finally hooks the two buttons.
 * The fill methods show and label the buttons by order status and set the total text. Both buttons
 * report a click through one shared listener, passing the row position and the button's current
 * label, so the receiver can tell actions apart only by that label text.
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
import com.veldelia.hui.alliance.bean.ResGrouponOrderBean;

import java.util.List;

public class GrouponOrderAdapter extends XRecyclerAdapter<ResGrouponOrderBean.ResultBean> {

    /**
     * Gets every button click from every row. When it is null, clicks are ignored; it is read anew
     * on each click, so it may be set after rows are bound.
     */
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener) {
        this.onAppItemWithTypeClickListener = onAppItemWithTypeClickListener;
    }

    public GrouponOrderAdapter(Context context, List<ResGrouponOrderBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, final ResGrouponOrderBean.ResultBean item, final int position) {
        // A recycled row keeps the last order's buttons and amount line: each row starts from none
        // shown and its amount line shown.
        holder.getView(R.id.mTextLayout).setVisibility(View.GONE);
        holder.getView(R.id.mGrayText).setVisibility(View.GONE);
        holder.getView(R.id.mTotalPrices).setVisibility(View.VISIBLE);
        // A type other than "1" or "2" fills nothing. Such a row keeps the image and texts its
        // view last held, with only the buttons and total line reset above.
        switch (item.getType()) {
            case "1":
                setOrder(holder, item);
                break;
            case "2":
                setGroup(holder, item);
                break;
        }

        // Listeners are set on every bind and replace those left by the row's previous item, so
        // the position they report is the one from this bind.
        final TextView mGrayText = holder.getView(R.id.mGrayText);
        final TextView mRedText = holder.getView(R.id.mRedText);
        mGrayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    // The listener receives the label that setOrder or setGroup wrote, e.g. "取消订单"
                    // for an unpaid order. Changing a label here changes what the receiver gets.
                    onAppItemWithTypeClickListener.onAppItemClick(position, mGrayText.getText().toString());
                }
            }
        });

        mRedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, mRedText.getText().toString());
                }
            }
        });
    }

    /**
     * Fills a type "1" row: image, title, price as given, and quantity as "x" plus num (num 2
     * gives "x2"). It then sets the buttons and total that depend on the status.
     */
    @SuppressLint("SetTextI18n")
    private void setOrder(XRecyclerHolder holder, ResGrouponOrderBean.ResultBean item){
        XImageView avatar = holder.getView(R.id.mAvatar);
        glide(item.getPic(), avatar);
        holder.setText(R.id.mTitle, item.getGoods_name());
        holder.setText(R.id.mPrice, item.getPrice());
        holder.setText(R.id.mCount, "x" + item.getNum());

        LinearLayout textLayout = holder.getView(R.id.mTextLayout);
        TextView grayText = holder.getView(R.id.mGrayText);
        TextView redText = holder.getView(R.id.mRedText);
        TextView totalPrices = holder.getView(R.id.mTotalPrices);
        // Statuses "1" to "3" show the button bar with their own labels. Statuses "4" to "7" only
        // set the status text and total, and keep the buttons hidden as bind left them. Any other
        // status sets neither.
        switch (item.getOrder_status()) {
            case "1":
                holder.setText(R.id.mPayStatus, "待付款");
                textLayout.setVisibility(View.VISIBLE);
                grayText.setVisibility(View.VISIBLE);
                redText.setVisibility(View.VISIBLE);
                grayText.setText("取消订单");
                redText.setText("去支付");
                // The total joins pay_money as a string, e.g. "12.50" gives "实付: ¥ 12.50".
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            // Awaiting shipment shows only the red button; the gray one stays hidden as bind left
            // it.
            case "2":
                holder.setText(R.id.mPayStatus, "待发货");
                textLayout.setVisibility(View.VISIBLE);
                redText.setVisibility(View.VISIBLE);
                redText.setText("申请退款");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "3":
                holder.setText(R.id.mPayStatus, "待收货");
                textLayout.setVisibility(View.VISIBLE);
                grayText.setVisibility(View.VISIBLE);
                redText.setVisibility(View.VISIBLE);
                grayText.setText("物流详情");
                redText.setText("确认收货");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "4":
                holder.setText(R.id.mPayStatus, "已收货");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "5":
                holder.setText(R.id.mPayStatus, "已取消");
                // A cancelled order hides the total line. The reset in bind makes it visible again
                // when the view is reused for another item.
                totalPrices.setVisibility(View.GONE);
                break;
            case "6":
                holder.setText(R.id.mPayStatus, "退款中");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "7":
                holder.setText(R.id.mPayStatus, "已退款");
                // A refunded order labels the same pay_money value as the refunded amount.
                totalPrices.setText("退款成功: ¥ " + item.getPay_money());
                break;
        }
    }

    /**
     * Fills a type "2" row. It matches setOrder except that the price gets a "¥ " prefix, e.g. "¥
     * 9.90", and an order awaiting shipment gets no refund button.
     */
    @SuppressLint("SetTextI18n")
    private void setGroup(XRecyclerHolder holder, ResGrouponOrderBean.ResultBean item){
        XImageView avatar = holder.getView(R.id.mAvatar);
        glide(item.getPic(), avatar);
        holder.setText(R.id.mTitle, item.getGoods_name());
        holder.setText(R.id.mPrice, "¥ " + item.getPrice());
        holder.setText(R.id.mCount, "x" + item.getNum());

        LinearLayout textLayout = holder.getView(R.id.mTextLayout);
        TextView grayText = holder.getView(R.id.mGrayText);
        TextView redText = holder.getView(R.id.mRedText);
        TextView totalPrices = holder.getView(R.id.mTotalPrices);
        switch (item.getOrder_status()) {
            case "1":
                holder.setText(R.id.mPayStatus, "待付款");
                textLayout.setVisibility(View.VISIBLE);
                grayText.setVisibility(View.VISIBLE);
                redText.setVisibility(View.VISIBLE);
                grayText.setText("取消订单");
                redText.setText("去支付");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "2":
                holder.setText(R.id.mPayStatus, "待发货");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                // bind calls setGroup only for type "2", so this test is false here. A row in this
                // status shows just its status text and total.
                if (item.getType().equals("1")){
                    textLayout.setVisibility(View.VISIBLE);
                    redText.setVisibility(View.VISIBLE);
                    redText.setText("申请退款");
                }
                break;
            case "3":
                holder.setText(R.id.mPayStatus, "待收货");
                textLayout.setVisibility(View.VISIBLE);
                grayText.setVisibility(View.VISIBLE);
                redText.setVisibility(View.VISIBLE);
                grayText.setText("物流详情");
                redText.setText("确认收货");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "4":
                holder.setText(R.id.mPayStatus, "已收货");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "5":
                holder.setText(R.id.mPayStatus, "已取消");
                totalPrices.setVisibility(View.GONE);
                break;
            case "6":
                holder.setText(R.id.mPayStatus, "退款中");
                totalPrices.setText("实付: ¥ " + item.getPay_money());
                break;
            case "7":
                holder.setText(R.id.mPayStatus, "已退款");
                totalPrices.setText("退款成功: ¥ " + item.getPay_money());
                break;
        }
    }

}
