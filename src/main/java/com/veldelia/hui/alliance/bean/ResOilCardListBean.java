/*
 * Gson target for the user's oil cards: result holds one entry per card, with the card number and
 * the holder name.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 我的油卡
 */
public class ResOilCardListBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String cardnum;
        private String user_name;

        public String getCardnum() {
            return cardnum;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
