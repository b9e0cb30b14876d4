/*
 * Adds to ResBaseBean a list of orders; each ResultBean carries order_sn, goods_id, active_id,
 * pic, goods_name, price, num, status and pay_money as strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 我的拼团订单
 */
public class ResGroupOrderBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;
        private String goods_id;
        private String active_id;
        private String pic;
        private String goods_name;
        private String price;
        /**
         * num and price are strings; a total needs both parsed, for example "2" and "9.90" give
         * 19.80, while pay_money is sent separately.
         */
        private String num;
        /** 1 待付款 2 拼团中 3 未拼中 4 已成功 5 超时未成团 6 已取消 */
        private String status;
        private String pay_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getActive_id() {
            return active_id;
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

        /**
         * Returns a string code, so compare with equals, for example "2".equals(getStatus()),
         * which is false rather than throwing when status is null.
         */
        public String getStatus() {
            return status;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
