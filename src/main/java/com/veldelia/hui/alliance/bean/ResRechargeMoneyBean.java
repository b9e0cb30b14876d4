/*
 * Gson target whose result is a single string rather than an object, next to a string code.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： VIP充值金额
 */
public class ResRechargeMoneyBean {

    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
