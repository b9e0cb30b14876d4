package com.veldelia.hui.alliance.bean;

/**
 * 描述： 未读消息数
 */
public class ResHasNoticeBean {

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
