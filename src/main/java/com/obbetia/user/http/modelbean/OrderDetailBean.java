/*
 * Carries one int marking how far the order has progressed; a value never set stays 0.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//订单详情页订单信息

public class OrderDetailBean implements Serializable {
    public int point;//订单当前节点
}
