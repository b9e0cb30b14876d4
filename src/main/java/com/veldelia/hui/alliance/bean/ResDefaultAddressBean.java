package com.veldelia.hui.alliance.bean;

/**
 * 描述： 拼团默认地址, 没有时 result 为 null
 */
public class ResDefaultAddressBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /** 与地址列表的一项相同 */
    public static class ResultBean extends ResAddressBean.ResultBean {
    }
}
