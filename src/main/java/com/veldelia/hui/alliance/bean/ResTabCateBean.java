/*
 * Gson target for member-page category tabs: each entry has an id, a title and a listtype string.
 * The class declares only result, with no code or msg.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 会员页分类标签
 */
public class ResTabCateBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String listtype;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getListtype() {
            return listtype;
        }
    }
}
