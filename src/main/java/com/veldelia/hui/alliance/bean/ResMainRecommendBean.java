/*
 * Adds a list to ResBaseBean whose items reuse ResRecommendCateBean.ResultBean by extending it
 * without changes.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 主页推荐位
 */
public class ResMainRecommendBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends ResRecommendCateBean.ResultBean {
    }
}
