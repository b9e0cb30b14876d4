package com.veldelia.hui.alliance.bean;

/**
 * 描述： 拼团默认地址, 没有时 result 为 null
 */
public class ResDefaultAddressBean {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /** 与地址列表的一项相同 */
    public static class ResultBean extends ResAddressBean.ResultBean {
    }
}
