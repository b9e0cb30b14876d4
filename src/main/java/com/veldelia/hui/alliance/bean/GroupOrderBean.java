/*
 * Immutable pair of a display text and an int resid, both set only in the constructor and returned
 * unchanged.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 我的页拼团/订单入口
 */
public class GroupOrderBean {

    private String text;
    private int resid;

    public GroupOrderBean(String text, int resid) {
        this.text = text;
        this.resid = resid;
    }

    public String getText() {
        return text;
    }

    public int getResid() {
        return resid;
    }
}
