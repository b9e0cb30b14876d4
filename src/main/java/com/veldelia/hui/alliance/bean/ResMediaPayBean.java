/*
 * Adds one ResultBean to ResBaseBean whose only field is order_sn, reached as
 * getResult().getOrder_sn().
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 下单结果(订单号)
 */
public class ResMediaPayBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
