/*
 * Four kinds of order; each constant's ordinal follows this declaration order.
 */
package com.st.publiclib.enums;

/**
 * 订单类型
 */
public enum OrderTypeEnum {
    ProductOrder, UserRewardOrder, UserAddClock, VipPay
}
