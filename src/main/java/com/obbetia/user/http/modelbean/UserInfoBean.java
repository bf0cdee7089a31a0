/*
 * Serializable holder of a user's id, name and phone; each field is public and also read through a
 * plain getter.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//用户信息

public class UserInfoBean implements Serializable {
    public String id;
    public String name;
    public String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
