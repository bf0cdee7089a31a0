package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//邀约历史
public class MyInviteHistoryBean implements Serializable {
	public String name;//姓名
	public String phone;//手机号
	public String createTime;//邀约时间
	/**
	 * Codes 0 to 5 follow the process order. statusStr carries the display text for the same code.
	 */
	public int status;//订单状态:(0.待签约 1.待勘测 2.待设计 3.待网格 4.待建站 5已建站)
	public String statusStr;
	public double amount;//返金
}
