/*
 * Adds an int result to ResBaseBean, which reads 0 when absent.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 开屏广告开关
 */
public class ResAdShowBean extends ResBaseBean {

    private int result;

    public int getResult() {
        return result;
    }
}
