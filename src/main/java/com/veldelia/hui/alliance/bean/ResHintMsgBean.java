/*
 * Adds one ResultBean to ResBaseBean carrying three hint strings: water, waters and phonetext.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 充值、缴费提示文字
 */
public class ResHintMsgBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * All three are plain text fields and read null when the response omits them.
     */
    public static class ResultBean {
        private String water;
        private String waters;
        private String phonetext;

        public String getWater() {
            return water;
        }

        public String getWaters() {
            return waters;
        }

        public String getPhonetext() {
            return phonetext;
        }
    }
}
