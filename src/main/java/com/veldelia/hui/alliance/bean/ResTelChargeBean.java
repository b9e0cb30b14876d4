package com.veldelia.hui.alliance.bean;

/**
 * 描述： 话费充值订单
 */
public class ResTelChargeBean extends ResBaseModel {
}
