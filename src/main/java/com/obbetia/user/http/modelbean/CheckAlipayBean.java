/*
 * Serializable wrapper holding a single serial number string.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class CheckAlipayBean implements Serializable {
    public String serialNumber;
}
