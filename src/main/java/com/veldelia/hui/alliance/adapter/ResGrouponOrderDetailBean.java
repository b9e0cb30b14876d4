/*
 * Holds the parsed reply for a group-buy order detail. It has the base reply fields and one
 * result, which inherits the shipping address fields and adds the goods picture, name, price,
 * trade number, payment name and creation time, all as read-only strings.
 */
package com.veldelia.hui.alliance.adapter;

import com.veldelia.hui.alliance.bean.ResAddressBean;
import com.veldelia.hui.alliance.bean.ResBaseBean;

/**
 * 描述： 拼团订单详情
 */
public class ResGrouponOrderDetailBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Extending ResAddressBean.ResultBean lets this result carry the order's shipping address with
     * the same getters as an address list entry.
     */
    public static class ResultBean extends ResAddressBean.ResultBean {
        private String pic;
        private String goods_name;
        private String price;
        private String out_trade_no;
        private String pay_name;
        private String create_time;

        public String getPic() {
            return pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
