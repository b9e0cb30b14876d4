/*
 * The outer class has no fields and only scopes ResultBean: one coupon with thumb, face_val,
 * coupon_name and end_time, all strings.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 优惠券列表
 */
public class ResCouponsListBean {

    public static class ResultBean {
        private String thumb;
        private String face_val;
        private String coupon_name;
        private String end_time;

        public String getThumb() {
            return thumb;
        }

        public String getFace_val() {
            return face_val;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
