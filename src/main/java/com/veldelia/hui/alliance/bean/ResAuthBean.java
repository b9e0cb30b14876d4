package com.veldelia.hui.alliance.bean;

/**
 * 描述： 拼多多授权（"1" 已授权，否则为授权链接）
 */
public class ResAuthBean extends ResBaseModel {
}
