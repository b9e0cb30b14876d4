/*
 * Gson target for one page of today's recommended products: code, msg and page sit at the top
 * level beside the result list. Each ResultBean gives one product's title, id, main picture,
 * sales, coupon price, actual price and commission.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 今日推荐商品列表
 */
public class ResRecommendListBean {

    private int code;
    private String msg;
    /**
     * The page number returned with this batch, or 0 if the key is absent.
     */
    private int page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String d_title;
        /**
         * The product id is a long, so ids beyond the int range still parse.
         */
        private long num_iid;
        private String main_pic;
        private String sales;
        private String coupon_price;
        private String actual_price;
        private String commission;

        public String getD_title() {
            return d_title;
        }

        public long getNum_iid() {
            return num_iid;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getSales() {
            return sales;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getCommission() {
            return commission;
        }
    }
}
