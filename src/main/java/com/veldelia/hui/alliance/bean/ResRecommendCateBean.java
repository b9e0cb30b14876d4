/*
 * Gson target for featured categories: each ResultBean holds a display title and image plus the
 * strings type, fid, listtype, is_confing, thirdid, type_id and sign. Every field is a string,
 * including ones that look numeric, and none is interpreted here.
 */
package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 精选推荐分类
 */
public class ResRecommendCateBean extends ResBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String type;
        private String title;
        private String img;
        private String fid;
        private String listtype;
        /**
         * Gson binds by field name, so this exact spelling is the key it reads, and renaming the
         * field drops the value.
         */
        private String is_confing;
        private String thirdid;
        private String type_id;
        private String sign;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getFid() {
            return fid;
        }

        public String getListtype() {
            return listtype;
        }

        public String getIs_confing() {
            return is_confing;
        }

        public String getThirdid() {
            return thirdid;
        }

        public String getType_id() {
            return type_id;
        }

        public String getSign() {
            return sign;
        }
    }
}
