/*
 * Holds the single address string sent when changing an address, and nothing else.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//调整地址请求体

public class ChangeAddressBean implements Serializable {
    public String address;
}
