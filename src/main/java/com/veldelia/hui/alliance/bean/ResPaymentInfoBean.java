/*
 * Gson target for the bound payment account: result is one object giving the item name, the
 * account and the money owed. The amount stays as the server's string.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 已绑定的缴费户号及欠费
 */
public class ResPaymentInfoBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String item_name;
        private String account;
        private String money;

        public String getItem_name() {
            return item_name;
        }

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }
    }
}
