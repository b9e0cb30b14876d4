/*
 * Gson target for bill-payment binding status: result is a single object, not a list, and
 * is_recharge and is_bind stay as strings.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 缴费绑定状态
 */
public class ResPaymentBindBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String is_recharge;
        private String is_bind;

        public String getIs_recharge() {
            return is_recharge;
        }

        public String getIs_bind() {
            return is_bind;
        }
    }
}
