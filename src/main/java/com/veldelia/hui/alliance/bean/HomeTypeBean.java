/*
 * Response listing home category tabs; each ResultBean holds an id, a category_name and an
 * isSelect flag, and MyApp.listType caches this same ResultBean type.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页分类标签
 */
public class HomeTypeBean {

    /**
     * An int code, read as 0 when absent, unlike the String code in ResBaseBean.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String category_name;
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
