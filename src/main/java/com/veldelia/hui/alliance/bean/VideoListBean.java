/*
 * Gson target for one page of video-shopping products. code and page are ints, and each item
 * inherits the home list's product fields.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 视频购商品列表
 */
public class VideoListBean {

    private int code;
    private int page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getPage() {
        return page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends ResHomeListBean.ResultBean.ProductsBean {
    }
}
