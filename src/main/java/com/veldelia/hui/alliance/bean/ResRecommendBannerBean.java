/*
 * Gson target for the featured carousel: each ResultBean carries an image, a type, a url and a
 * name. The type is kept as raw text, and nothing here interprets it.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 精选推荐轮播图
 */
public class ResRecommendBannerBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String banner;
        private String type;
        private String url;
        private String name;

        public String getBanner() {
            return banner;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
