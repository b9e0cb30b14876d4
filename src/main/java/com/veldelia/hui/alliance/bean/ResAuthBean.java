package com.veldelia.hui.alliance.bean;

/**
 * 描述： 拼多多授权（"1" 已授权，否则为授权链接）
 */
public class ResAuthBean {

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
