package com.veldelia.hui.alliance.bean;

/**
 * 描述： 未读消息数
 */
public class ResHasNoticeBean extends ResBaseModel {
}
