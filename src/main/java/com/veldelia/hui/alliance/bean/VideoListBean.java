package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 视频购商品列表
 */
public class VideoListBean {

    private int code;
    private int page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getPage() {
        return page;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String itemid;
        private String itemtitle;
        private String itemshorttitle;
        private String itempic;
        private String itemendprice;
        private String itemsale;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemsale() {
            return itemsale;
        }
    }
}
