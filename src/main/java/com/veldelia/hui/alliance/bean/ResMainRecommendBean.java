package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 主页推荐位
 */
public class ResMainRecommendBean {

    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends ResRecommendCateBean.ResultBean {
    }
}
