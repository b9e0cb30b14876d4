/*
 * Gson target with only a code string and a url string, and no base class.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 加油页面地址前缀（其后接手机号）
 */
public class ResOilUrlBean {

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
