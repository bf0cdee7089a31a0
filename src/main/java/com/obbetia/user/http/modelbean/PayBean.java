/*
 * Holds one payment-method code string, read back unchanged through its getter.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//付款方式：PPT001 支付宝，PPT002 微信

public class PayBean implements Serializable {
    public String pccCode;

    public String getPccCode() {
        return pccCode;
    }
}
