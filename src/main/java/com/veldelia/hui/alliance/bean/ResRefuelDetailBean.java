package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 加油站详情
 */
public class ResRefuelDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<OilPriceListBean> oilPriceList;

        public List<OilPriceListBean> getOilPriceList() {
            return oilPriceList;
        }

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
