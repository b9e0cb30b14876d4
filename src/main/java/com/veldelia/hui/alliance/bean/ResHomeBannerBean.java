/*
 * Banner response with its own int code, msg and data list instead of the String code of
 * ResBaseBean; each DataBean holds a banner image, an int type, a slide_name and a url.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页顶部banner
 */
public class ResHomeBannerBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String banner;
        /**
         * type is an int and reads 0 when absent.
         */
        private int type;
        private String slide_name;
        private String url;

        public String getBanner() {
            return banner;
        }

        public int getType() {
            return type;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
