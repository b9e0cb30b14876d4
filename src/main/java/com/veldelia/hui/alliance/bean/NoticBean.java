/*
 * Notice response with an int code and one ResultBean holding an int type and a list of text
 * lines.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页通知
 */
public class NoticBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * type reads 0 when absent, and data is null rather than empty, so check it before
         * iterating.
         */
        private int type;
        private List<String> data;

        public int getType() {
            return type;
        }

        public List<String> getData() {
            return data;
        }
    }
}
