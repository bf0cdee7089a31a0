/*
 * Holds phone, code, password, msg and desc. Its data field uses RegistBean.DataBean, so both
 * beans read the same token shape.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class ResertPwdBean implements Serializable {
    public String phone;
	public String code;
	public String password;
	public String msg;
	public String desc;
	public RegistBean.DataBean data;


	public static class DataBean implements Serializable {
		public String accessToken;
		public String expiresIn;
		public String refreshToken;
	}
}
