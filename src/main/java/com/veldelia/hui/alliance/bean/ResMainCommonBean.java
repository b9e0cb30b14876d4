/*
 * Adds one ResultBean to ResBaseBean that wraps a data list; each DataBean holds title, thumb,
 * img, introduction and listtype strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 分类下的权益列表
 */
public class ResMainCommonBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The extra ResultBean layer means the list is reached as getResult().getData(), and
         * either step can return null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            private String thumb;
            private String img;
            private String introduction;
            /**
             * listtype is a String, so compare it with equals.
             */
            private String listtype;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getImg() {
                return img;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getListtype() {
                return listtype;
            }
        }
    }
}
