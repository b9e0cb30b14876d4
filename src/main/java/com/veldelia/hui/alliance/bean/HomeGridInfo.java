/*
 * Immutable name and pic pair, both set only in the constructor and returned unchanged by the
 * getters.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 首页分类格子（名称、图标）
 */
public class HomeGridInfo {

    private String name;
    private String pic;

    public HomeGridInfo(String name, String pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
