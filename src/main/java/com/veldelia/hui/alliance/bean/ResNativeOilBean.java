/*
 * Describes one nearby gas station entry for Gson: station name, priceYfq, oil name, juli,
 * cheap_money, address, a small logo and a list of labels. The outer class declares no fields of
 * its own, so only ResultBean and its nested LabelMapBean carry data.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 附近加油站
 */
public class ResNativeOilBean {

    public static class ResultBean {
        private String gasName;
        private String priceYfq;
        private String oilName;
        private String juli;
        private String cheap_money;
        private String gasAddress;
        private String gasLogoSmall;
        /**
         * Each label is an object holding just a name, so this list binds a JSON array of
         * single-key name objects.
         */
        private List<LabelMapBean> labelMap;

        public String getGasName() {
            return gasName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getOilName() {
            return oilName;
        }

        public String getJuli() {
            return juli;
        }

        public String getCheap_money() {
            return cheap_money;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public String getGasLogoSmall() {
            return gasLogoSmall;
        }

        public List<LabelMapBean> getLabelMap() {
            return labelMap;
        }

        public static class LabelMapBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
