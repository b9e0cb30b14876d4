/*
 * Inherits code and msg from ResBaseBean and adds a list of records, each with intro text, a
 * creation time and a money amount.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 提现记录
 */
public class MxBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String intro;
        private String createtime;
        /**
         * money is a String, so parse it before any arithmetic or numeric sort.
         */
        private String money;

        public String getIntro() {
            return intro;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMoney() {
            return money;
        }
    }
}
