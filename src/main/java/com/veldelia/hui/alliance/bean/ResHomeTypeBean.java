/*
 * Adds to ResBaseBean a list of entries, each a name and pic_url string, both null if absent.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 首页十二类
 */
public class ResHomeTypeBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pic_url;

        public String getName() {
            return name;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
