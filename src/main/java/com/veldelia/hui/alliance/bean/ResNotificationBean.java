/*
 * Gson target for the message list. Each ResultBean is one message with an id, a name, a body, a
 * time and a read flag.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 消息列表
 */
public class ResNotificationBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        /**
         * Gson binds by field name, so this spelling is the JSON key it reads, and renaming the
         * field changes that key.
         */
        private String contont;
        private String time;
        /**
         * The read flag is an integer rather than a boolean, and it is 0 when the key is missing.
         */
        private int is_read;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContont() {
            return contont;
        }

        public String getTime() {
            return time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
