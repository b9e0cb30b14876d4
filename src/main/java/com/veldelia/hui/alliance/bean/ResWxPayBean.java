/*
 * Wraps the WeChat Pay fields in result. ResultBean subclasses DataBean, so Gson fills the
 * inherited fields.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 微信支付参数
 */
public class ResWxPayBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /** 与订单的微信支付参数相同 */
    public static class ResultBean extends ResMediaWxPayBean.DataBean {
    }
}
