/*
 * Adds to ResBaseBean an int show and a list of ResultBean items, each with id, goods_name,
 * put_num, sharing_price, sales_num, price and pic, all as strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 拼团商品列表
 */
public class ResGroupListBean extends ResBaseBean {

    /**
     * show defaults to 0 when the response omits it.
     */
    private int show;
    private List<ResultBean> result;

    public int getShow() {
        return show;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String goods_name;
        /**
         * Counts arrive as strings; Integer.parseInt throws NumberFormatException on null or
         * non-numeric text, so guard before converting put_num or sales_num.
         */
        private String put_num;
        private String sharing_price;
        private String sales_num;
        private String price;
        private String pic;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPut_num() {
            return put_num;
        }

        public String getSharing_price() {
            return sharing_price;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }
    }
}
