/*
 * Holds one platform phone number string; the getter returns the public field unchanged.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//平台联系方式

public class ContactBean implements Serializable {
    public String contactTel;

    public String getContactTel() {
        return contactTel;
    }
}
