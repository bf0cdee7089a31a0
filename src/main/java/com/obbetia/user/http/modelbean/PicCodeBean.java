/*
 * Carries an image verification code as Base64 text, plus its key and value.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class PicCodeBean implements Serializable {
	public String imgBase64;//图片验证码
	public String imgKey;//验证码key
	public String imgValue;//验证码value
}
