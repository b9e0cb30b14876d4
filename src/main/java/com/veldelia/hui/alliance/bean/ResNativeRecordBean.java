/*
 * Describes one fuelling order for Gson through ResultBean: station name, status name, oil number,
 * litres, amount paid and pay time, all kept as strings. The outer class holds no fields of its
 * own.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 加油订单
 */
public class ResNativeRecordBean {

    public static class ResultBean {
        private String gasName;
        private String orderStatusName;
        private String oilNo;
        private String litre;
        private String amountPay;
        private String payTime;

        public String getGasName() {
            return gasName;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getLitre() {
            return litre;
        }

        public String getAmountPay() {
            return amountPay;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
