/*
 * Adds one ResultBean to ResBaseBean with a url and a fen list whose FenBean items each hold a pic
 * and a select flag.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 邀请海报和邀请链接
 */
public class ResInvitePicBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;
        private List<FenBean> fen;

        public String getUrl() {
            return url;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        public static class FenBean {
            private String pic;
            /**
             * select starts false and is the only field with a setter, so selection is tracked
             * only in memory; marking one FenBean does not clear the others.
             */
            private boolean select;

            public String getPic() {
                return pic;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
