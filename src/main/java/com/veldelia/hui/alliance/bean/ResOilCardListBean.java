package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 我的油卡
 */
public class ResOilCardListBean {

    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
