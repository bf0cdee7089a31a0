package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//变更账户列表

public class TransAccountBean implements Serializable {
	public String accountName;//账户名
	public String bankAccount;//银行账号
	public String depositBank;//存入银行
	public String bankAccountMark;//账户描述
	public String depositBankMark;//存入银行描述
	public int id;//记录id
	public String operationName;//操作后的（姓名+手机号）
	public String operationTime;//操作后的时间
	/**
	 * 0 is the operated account and 1 the holder's own. An absent value reads as 0.
	 */
	public int operationPeople;//0代运营账户，1本人账户
	public int type;
	public String typeName;

}
