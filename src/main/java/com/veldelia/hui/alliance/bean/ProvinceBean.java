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

    /** 省; 其 child 为市, 市的 child 为区 */
    public static class ListBean {
        private String name;
        private List<ListBean> child;

        public String getName() {
            return name;
        }

        public List<ListBean> getChild() {
            return child;
        }
    }
}
