/*
 * Parent of many response beans, giving them a String code and msg that stay null when absent.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 只有状态码和提示的响应
 */
public class ResBaseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
