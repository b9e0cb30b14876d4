/*
 * Adds to ResBaseBean a list of cities, each a name with latitude and longitude as doubles.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 城市列表（名称、经纬度）
 */
public class ResCityBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        /**
         * Missing coordinates read 0.0, which is itself a valid coordinate, so a missing value
         * cannot be detected from the number alone.
         */
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
