/*
 * Adds one ResultBean to the code and msg of ResBaseBean; it holds balance, upmoney, totalbalance,
 * dbalance and totalupmoney as strings plus a text field.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 账户金额
 */
public class ResAccountBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Amounts are Strings, so they can be shown as sent but must be parsed, for example with
         * BigDecimal, before summing or comparing them.
         */
        private String balance;
        private String upmoney;
        private String text;
        private String totalbalance;
        private String dbalance;
        private String totalupmoney;

        public String getBalance() {
            return balance;
        }

        public String getUpmoney() {
            return upmoney;
        }

        public String getText() {
            return text;
        }

        public String getTotalbalance() {
            return totalbalance;
        }

        public String getDbalance() {
            return dbalance;
        }

        public String getTotalupmoney() {
            return totalupmoney;
        }
    }
}
