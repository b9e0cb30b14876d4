package com.veldelia.hui.alliance.bean;

import java.util.List;

/**
 * 描述： 主页推荐位
 */
public class ResMainRecommendBean {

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
        private String img;
        private String is_confing;
        private String type_id;
        private String thirdid;
        private String title;

        public String getImg() {
            return img;
        }

        public String getIs_confing() {
            return is_confing;
        }

        public String getType_id() {
            return type_id;
        }

        public String getThirdid() {
            return thirdid;
        }

        public String getTitle() {
            return title;
        }
    }
}
