/*
 * Adds to ResBaseBean a list of zone items, each with name, pic and goods_type strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页四个专区
 */
public class ResCateHomeBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pic;
        private String goods_type;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        /**
         * goods_type is a String, so compare it with equals rather than as a number.
         */
        public String getGoods_type() {
            return goods_type;
        }
    }
}
