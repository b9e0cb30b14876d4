/*
 * Int code plus a data string; unlike most responses here it does not extend ResBaseBean.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 支付宝支付订单信息
 */
public class ResAliPayBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
