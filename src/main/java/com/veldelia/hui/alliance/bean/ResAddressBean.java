/*
 * Address-list response: the code and msg of ResBaseBean plus a list of ResultBean entries. Each
 * entry carries an int address_id, a name and phone, province, city and region ids as strings, a
 * detail line and default_id. ResDefaultAddressBean reuses this ResultBean by extending it.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 拼团收货地址列表
 */
public class ResAddressBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int address_id;
        private String name;
        private String phone;
        private String province_id;
        private String city_id;
        private String region_id;
        private String detail;
        /** 1 默认地址 */
        private int default_id;

        public int getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getDetail() {
            return detail;
        }

        public int getDefault_id() {
            return default_id;
        }

        /**
         * default_id is the only field with a setter, and changing it alters only this object in
         * memory.
         */
        public void setDefault_id(int default_id) {
            this.default_id = default_id;
        }
    }
}
