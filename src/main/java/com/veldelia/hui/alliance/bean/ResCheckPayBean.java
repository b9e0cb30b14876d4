/*
 * Adds one ResultBean to ResBaseBean holding three int values, status, invitation and is_in_prize,
 * plus a team list whose TeamBean items each give an avatar URL and a phone.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 拼团订单支付后的状态
 */
public class ResCheckPayBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * All three ints read 0 when missing, so a real 0 cannot be told apart from an absent
         * field.
         */
        private int status;
        private int invitation;
        private int is_in_prize;
        private List<TeamBean> team;

        public int getStatus() {
            return status;
        }

        public int getInvitation() {
            return invitation;
        }

        public int getIs_in_prize() {
            return is_in_prize;
        }

        /**
         * team is null rather than an empty list when the response omits it.
         */
        public List<TeamBean> getTeam() {
            return team;
        }

        public static class TeamBean {
            private String weixin_avatar;
            private String phone;

            public String getWeixin_avatar() {
                return weixin_avatar;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
