/*
 * Adds one ResultBean to ResBaseBean holding an int page and a products list. Each ProductsBean
 * carries itemid, itemtitle, itemshorttitle, itempic, itemprice, itemendprice, itemsale,
 * couponmoney and tkmoney, all as strings. Nothing here computes or checks these values.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 商品列表（首页、搜索、平台、品牌馆），page 为下一页
 */
public class ResHomeListBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * page reads 0 when the response omits it.
         */
        private int page;
        private List<ProductsBean> products;

        public int getPage() {
            return page;
        }

        public List<ProductsBean> getProducts() {
            // Null rather than empty when absent, so check before binding to a list.
            return products;
        }

        public static class ProductsBean {
            private String itemid;
            private String itemtitle;
            private String itemshorttitle;
            private String itempic;
            /**
             * Amounts are strings, and comparing them as text misorders them, for example "100"
             * sorts before "99", so parse before sorting or subtracting.
             */
            private String itemprice;
            private String itemendprice;
            private String itemsale;
            private String couponmoney;
            private String tkmoney;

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

            public String getItemprice() {
                return itemprice;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemsale() {
                return itemsale;
            }

            public String getCouponmoney() {
                return couponmoney;
            }

            public String getTkmoney() {
                return tkmoney;
            }
        }
    }
}
