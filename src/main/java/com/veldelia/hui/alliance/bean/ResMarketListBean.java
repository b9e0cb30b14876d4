/*
 * Adds one ResultBean to ResBaseBean wrapping a data list of entries, each with weixin_avatar,
 * nick_name, level_name and fans strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 我的市场
 */
public class ResMarketListBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Reached as getResult().getData(); both levels are null when absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String weixin_avatar;
            private String nick_name;
            private String level_name;
            /**
             * fans is a String, so sort numerically only after parsing, for example "10" comes
             * before "9" as text.
             */
            private String fans;

            public String getWeixin_avatar() {
                return weixin_avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getFans() {
                return fans;
            }
        }
    }
}
