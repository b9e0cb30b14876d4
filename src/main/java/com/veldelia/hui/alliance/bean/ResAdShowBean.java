package com.veldelia.hui.alliance.bean;

/**
 * 描述： 开屏广告开关
 */
public class ResAdShowBean {

    private String code;
    private String msg;
    private int result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
