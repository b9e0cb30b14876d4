/*
 * Adds to ResBaseBean a paging int show and a list of orders, each with order_sn, express_no,
 * type, order_status, pic, goods_name, price, num and pay_money, all as strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 我的订单, show 为 0 时没有更多
 */
public class ResGrouponOrderBean extends ResBaseBean {

    private int show;
    private List<ResultBean> result;

    public int getShow() {
        return show;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;
        private String express_no;
        /** 1 单独购买 2 拼团 */
        private String type;
        /** 1 待付款 2 待发货 3 待收货 4 已收货 5 已取消 6 退款中 7 已退款 */
        private String order_status;
        private String pic;
        private String goods_name;
        private String price;
        private String num;
        /**
         * pay_money is kept apart from price and num, and no total is derived in this class.
         */
        private String pay_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getExpress_no() {
            return express_no;
        }

        /**
         * type and order_status are strings holding the codes listed on the fields, so test them
         * with equals, for example "3".equals(getOrder_status()), which is also false for null.
         */
        public String getType() {
            return type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPic() {
            return pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
