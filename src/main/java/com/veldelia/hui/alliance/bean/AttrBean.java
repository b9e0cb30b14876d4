/*
 * Immutable attribute-value pair: both strings are set once in the constructor, may be null, and
 * are only read afterwards.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 签名参数
 */
public class AttrBean {

    private String attr;
    private String value;

    public AttrBean(String attr, String value) {
        this.attr = attr;
        this.value = value;
    }

    public String getAttr() {
        return attr;
    }

    public String getValue() {
        return value;
    }
}
