/*
 * A HashMap from request parameter names to values; getHashMap returns a new empty instance.
 */
package com.veldelia.hui.alliance.base;

import java.util.HashMap;

/**
 * 描述： RtRxOkHttp 请求参数
 */
public class BaseParameter extends HashMap<String, String> {

    public static BaseParameter getHashMap() {
        return new BaseParameter();
    }
}
