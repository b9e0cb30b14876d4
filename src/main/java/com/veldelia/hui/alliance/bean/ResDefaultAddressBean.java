package com.veldelia.hui.alliance.bean;

/**
 * 描述： 拼团默认地址, 没有时 result 为 null
 */
public class ResDefaultAddressBean {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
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
    }
}
