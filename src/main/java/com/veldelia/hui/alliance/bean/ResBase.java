package com.veldelia.hui.alliance.bean;

/**
 * 描述： 结果为一个字符串(链接)的响应
 */
public class ResBase {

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
