/*
 * Gson target for scenic spots: result is a list whose entries give each spot's name, address and
 * price. The price is kept as the server's string.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 景点列表
 */
public class ResScenicListBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String address;
        private String price;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }
    }
}
