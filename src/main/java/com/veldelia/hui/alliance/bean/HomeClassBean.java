/*
 * Scopes ResultBean, a category name with a check flag; no setter exists, so isCheck stays false
 * unless filled from outside.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 左侧分类
 */
public class HomeClassBean {

    public static class ResultBean {
        private String category_name;
        private boolean check;

        public String getCategory_name() {
            return category_name;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
