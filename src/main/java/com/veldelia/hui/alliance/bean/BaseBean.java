package com.veldelia.hui.alliance.bean;

/**
 * 描述： 通用返回
 */
public class BaseBean extends ResBaseBean {
}
