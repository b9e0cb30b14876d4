package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 省市区 (assets/province.json)
 */
public class ProvinceBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }
    }

    /** 市, 或市下的区 */
    public static class ChildBean {
        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }
    }
}
