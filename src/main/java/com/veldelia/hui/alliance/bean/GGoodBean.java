/*
 * The outer class has no fields and only scopes ResultBean, one entry with name, content text and
 * a picture URL, all null until filled.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 商品列表
 */
public class GGoodBean {

    public static class ResultBean {
        private String name;
        private String content;
        private String pic_url;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
