package com.veldelia.hui.alliance.bean;

/**
 * 描述： 话费充值订单
 */
public class ResTelChargeBean {

    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
