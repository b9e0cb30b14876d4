/*
 * Adds one ResultBean to ResBaseBean describing a single item: id, goods_name, three price
 * strings, explain and explain_details text, content, a main pic, a thumbs list and a sharing
 * list. ThumbsBean wraps one banner image string. SharingBean carries an active_id, an avatar URL,
 * a phone and an int need. No field has a setter, so every value comes from the response and
 * anything omitted reads as null or 0.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 拼团商品详情
 */
public class ResGroupDetailBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String goods_name;
        /**
         * goods_price, price and sharing_price are separate strings; parse each before comparing,
         * since text order differs from numeric order, for example "9.9" sorts after "19.9".
         */
        private String goods_price;
        private String price;
        private String sharing_price;
        private String explain;
        private String explain_details;
        private String content;
        private String pic;
        private List<ThumbsBean> thumbs;
        private List<SharingBean> sharing;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getPrice() {
            return price;
        }

        public String getSharing_price() {
            return sharing_price;
        }

        public String getExplain() {
            return explain;
        }

        public String getExplain_details() {
            return explain_details;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        /**
         * Null, not empty, when the response omits thumbs; getSharing behaves the same way.
         */
        public List<ThumbsBean> getThumbs() {
            return thumbs;
        }

        public List<SharingBean> getSharing() {
            return sharing;
        }

        public static class ThumbsBean {
            private String banner;

            public String getBanner() {
                return banner;
            }
        }

        public static class SharingBean {
            private String active_id;
            private String weixin_avatar;
            private String phone;
            private int need;

            public String getActive_id() {
                return active_id;
            }

            public String getWeixin_avatar() {
                return weixin_avatar;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * need reads 0 when absent.
             */
            public int getNeed() {
                return need;
            }
        }
    }
}
