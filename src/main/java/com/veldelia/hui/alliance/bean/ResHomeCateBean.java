/*
 * Adds to ResBaseBean a list of categories, each with name, long_name, pic and an int type.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页顶部分类
 */
public class ResHomeCateBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String long_name;
        private String pic;
        /**
         * type is an int and reads 0 when omitted, unlike the String type in ResHomePicBean.
         */
        private int type;

        public String getName() {
            return name;
        }

        public String getLong_name() {
            return long_name;
        }

        public String getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }
    }
}
