/*
 * Gson target for phone top-up denominations, each with an id, a face value and a price. select is
 * the only writable field, and it is used to mark a chosen entry.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 话费充值面额
 */
public class ResTelTypeBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String money;
        private String price;
        /**
         * Parsed as false when the key is absent; setSelect changes it after parsing.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
