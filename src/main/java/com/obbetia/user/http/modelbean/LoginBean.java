/*
 * Serializable username and password strings with an int type code.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String username;
    public String password;
    public int type; //1:MD5加密  2:rsa加密
}
