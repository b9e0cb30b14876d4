/*
 * Adds to ResBaseBean a data object, not the usual result, holding img, use_notice, buy_notice and
 * a list of groups. Each ListBean is a type_name with a check flag and a type list of TypeBean
 * options. Each TypeBean has an int id, title, paymoney, goods_parvalue and its own check flag.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 特权充值产品
 */
public class ResMediaProductBean extends ResBaseBean {

    /**
     * Read through getData(); this class has no getResult.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String use_notice;
        private String buy_notice;
        private List<ListBean> list;

        public String getImg() {
            return img;
        }

        public String getUse_notice() {
            return use_notice;
        }

        public String getBuy_notice() {
            return buy_notice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type_name;
            /**
             * Both check flags start false and have setters, so selection lives only in these
             * objects; setting one does not clear its siblings, so a single choice must be kept by
             * the caller.
             */
            private boolean check;
            private List<TypeBean> type;

            public String getType_name() {
                return type_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<TypeBean> getType() {
                return type;
            }

            public static class TypeBean {
                private int id;
                private String title;
                /**
                 * paymoney and goods_parvalue are strings; parse before comparing, for example
                 * "100" sorts before "50" as text.
                 */
                private String paymoney;
                private String goods_parvalue;
                private boolean check;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPaymoney() {
                    return paymoney;
                }

                public String getGoods_parvalue() {
                    return goods_parvalue;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
