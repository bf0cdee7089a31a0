/*
 * Serializable holder of an order GUID and an int type, accessed through getters and setters; type
 * is 0 until it is set.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class AfterSaleRecordBean implements Serializable {
    private String orderGuid;
    private int type;

    public String getOrderGuid() {
        return orderGuid;
    }

    public int getType() {
        return type;
    }

    public void setOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
