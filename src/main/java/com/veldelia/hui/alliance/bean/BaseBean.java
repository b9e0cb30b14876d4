package com.veldelia.hui.alliance.bean;

/**
 * 描述： 通用返回
 */
public class BaseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
