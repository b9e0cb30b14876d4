/*
 * Adds one ResultBean to ResBaseBean holding a token, an int id and level, phone, travelstatus,
 * ali_account, name, nick_name and avatar.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 登录
 */
public class ResLoginBean extends ResBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        /**
         * id and level are ints that read 0 when absent, while travelstatus stays a String, so
         * compare it with equals.
         */
        private int id;
        private String phone;
        private int level;
        private String travelstatus;
        private String ali_account;
        private String name;
        private String nick_name;
        private String avatar;

        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public int getLevel() {
            return level;
        }

        public String getTravelstatus() {
            return travelstatus;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
