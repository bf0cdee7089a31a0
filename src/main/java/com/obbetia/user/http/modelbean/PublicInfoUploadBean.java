package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//上传公户信息

public class PublicInfoUploadBean implements Serializable {
	public boolean isSelect;
	public String id;//id
	public String name;//公户名称
	public String contact;//联系人
	public String contactPhone;//联系电话
	public String businessLicense;//营业执照号
	public String creditCode;//统一社会信用代码
	/**
	 * The two ID pictures are stored as image addresses, not image data.
	 */
	public String lpIdcardPositivePic;//法人身份证正面，图片地址
	public String lpIdcardReversePic;//法人身份证反面，图片地址
	public String lpName;//法人姓名
	public String lpIdCard;//法人身份证号
	public String lpPhone;//法人手机号
	public int type;
	public String typeStr;
}
