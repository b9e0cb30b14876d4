package com.veldelia.hui.alliance.bean;

/**
 * 描述： 结果为一个字符串(链接)的响应
 */
public class ResBase extends ResBaseModel {
}
