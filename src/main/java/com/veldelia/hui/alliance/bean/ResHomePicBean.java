/*
 * Adds to ResBaseBean a list of template images, each with img, type, url and name strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页魔板图
 */
public class ResHomePicBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String img;
        /**
         * type is a String, so match it with equals, for example "1".equals(getType()), which
         * stays false for null.
         */
        private String type;
        private String url;
        private String name;

        public String getImg() {
            return img;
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
