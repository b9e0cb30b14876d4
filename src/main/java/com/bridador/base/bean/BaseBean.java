/*
 * Holds only the message text of a JSON response, filled by Gson through reflection; it has no
 * setter.
 */
package com.bridador.base.bean;

/**
 * 描述： 接口返回的基础结构 {"code":0,"msg":"..."}
 */
public class BaseBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
