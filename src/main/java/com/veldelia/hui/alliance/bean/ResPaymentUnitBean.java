/*
 * Gson target for payment units: each entry pairs an itemId with a display itemName. The id stays
 * a string, so compare it as text.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 缴费单位
 */
public class ResPaymentUnitBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String itemId;
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
