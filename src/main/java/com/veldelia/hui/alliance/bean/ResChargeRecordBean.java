package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 话费充值、生活缴费订单
 */
public class ResChargeRecordBean {

    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_sn;
        private String name;
        private String account;
        private String money;
        private int pay_status;
        private String createtime;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
