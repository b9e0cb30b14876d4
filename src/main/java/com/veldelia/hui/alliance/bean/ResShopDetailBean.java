package com.veldelia.hui.alliance.bean;

/**
 * 描述： 商品详情
 */
public class ResShopDetailBean {

    private String code;
    private String msg;
    private ResHomeListBean.ResultBean.ProductsBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResHomeListBean.ResultBean.ProductsBean getResult() {
        return result;
    }
}
