/*
 * Article-list response with a string code and a list of ResultBean items, each holding a title,
 * thumbnail, video URL, creation time and description as strings.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 发现文章列表
 */
public class HomeMsg {

    /**
     * The code is a String here, unlike the int code in HomeTypeBean and NoticBean, so compare it
     * as text with equals.
     */
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String thumb;
        private String video_url;
        private String createtime;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDescription() {
            return description;
        }
    }
}
