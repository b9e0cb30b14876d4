/*
 * Holds only the nested OilPriceListBean, an oil name with a check flag, inside an otherwise empty
 * ResultBean.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 加油站详情
 */
public class ResRefuelDetailBean {

    public static class ResultBean {
        public static class OilPriceListBean {
            private String oilName;
            private boolean check;

            public String getOilName() {
                return oilName;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
