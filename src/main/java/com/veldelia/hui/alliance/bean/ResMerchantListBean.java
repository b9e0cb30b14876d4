/*
 * Gson target for nearby merchants: result is a list, and each entry carries a thumbnail, a name,
 * a distance and a description as strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 附近商家
 */
public class ResMerchantListBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String thumb;
        private String name;
        /**
         * Kept as the server formats it; nothing here converts units.
         */
        private String distance;
        private String content;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getContent() {
            return content;
        }
    }
}
