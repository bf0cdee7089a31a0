/*
 * Mixes user details with a msg and a nested DataBean holding accessToken, expiresIn and
 * refreshToken. All three are strings, so expiresIn is not numeric here.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class RegistBean implements Serializable {
	/**
	 * 用户信息实体类
	 */
    public String name;
    public String phone;
	public String password;
	/**
	 * 0：拒绝隐私协议，1：同意隐私协议
	 */
	public int privacyProtocol;
	public String msg;
	public DataBean data;

	public String code;
	public String idCard;

	/**
	 * 登录返回的数据
	 */
	public static class DataBean implements Serializable {

		public String accessToken;
		public String expiresIn;
		public String refreshToken;
    }
}
