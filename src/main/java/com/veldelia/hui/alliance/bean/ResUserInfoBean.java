/*
 * Gson target for user info: a string code and a single ResultBean with the account, names, phone,
 * grade name, an integer level, end_time and avatar. The times stay as server strings.
 */
package com.veldelia.hui.alliance.bean;

/**
 * 描述： 用户信息
 */
public class ResUserInfoBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String ali_account;
        private String name;
        private String nick_name;
        private String phone;
        private String grade_name;
        /**
         * This is the only numeric field. A missing key gives 0, which cannot be told apart from a
         * real level of 0.
         */
        private int level;
        private String end_time;
        private String avatar;

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public int getLevel() {
            return level;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
