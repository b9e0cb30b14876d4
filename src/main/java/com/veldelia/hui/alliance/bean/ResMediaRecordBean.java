/*
 * Gson target for a list of privilege recharge orders. The response's result array maps onto
 * ResultBean items, one per order, and each JSON key binds to the field of the same name. Money
 * and times stay as the server's strings, and nothing here parses them.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 特权充值订单
 */
public class ResMediaRecordBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;
        private String name;
        private String account;
        private String type_name;
        private String pay_money;
        /**
         * Both status values stay the raw integers from the response, and a key that is absent
         * leaves 0.
         */
        private int pay_status;
        private String create_time;
        private String pay_time;
        private int status;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
