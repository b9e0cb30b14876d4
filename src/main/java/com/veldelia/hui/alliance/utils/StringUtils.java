/*
 * Checks that a whole string is an optional sign followed by digits: "-12" and "+7" pass, while
 * "", "-" and null fail.
 */
package com.veldelia.hui.alliance.utils;

/**
 * 描述： 字符串工具
 */
public class StringUtils {

    /**
     * 是否为整数（可带正负号）
     */
    public static boolean isInteger(String str) {
        return str != null && str.matches("[-+]?\\d+");
    }
}
