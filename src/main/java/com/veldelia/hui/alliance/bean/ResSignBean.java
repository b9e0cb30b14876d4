/*
 * Gson target for sign-in: a top-level msg, plus a result that gives the consecutive-day count and
 * a reward list with one nmoney string per entry. It has no code field of its own.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 签到（已连续签到天数、每天奖励）
 */
public class ResSignBean {

    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int day;
        private List<RewardBean> reward;

        public int getDay() {
            return day;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public static class RewardBean {
            private String nmoney;

            public String getNmoney() {
                return nmoney;
            }
        }
    }
}
