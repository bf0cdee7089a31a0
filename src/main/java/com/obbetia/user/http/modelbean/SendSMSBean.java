/*
 * Carries phone, code and a string type, plus a VerifyCodeObj that pairs a verifyCode with its
 * key.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class SendSMSBean implements Serializable {
    public String phone;
    public String code;
    public String type;//1.验证码 2.邀约提醒
	public VerifyCodeObj verifyCodeObj;
	
	public static class  VerifyCodeObj implements Serializable {
		public String verifyCode;
		public String key;
	}
    
}
