/*
 * Adds a single String result to ResBaseBean; several beans extend it unchanged.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 结果为一个字符串(编号)的响应
 */
public class ResBaseModel extends ResBaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
