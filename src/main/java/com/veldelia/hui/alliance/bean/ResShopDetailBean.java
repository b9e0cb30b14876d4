/*
 * Product detail response that reuses the home list's ProductsBean as its single result object.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 商品详情
 */
public class ResShopDetailBean extends ResBaseBean {

    private ResHomeListBean.ResultBean.ProductsBean result;

    public ResHomeListBean.ResultBean.ProductsBean getResult() {
        return result;
    }
}
