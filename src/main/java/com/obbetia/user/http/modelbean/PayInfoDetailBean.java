/*
 * One payment or refund line: amount and price, the stage type with its text, a status code with
 * two text forms, acceptance time and time range, install size and an order Guid.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//实时状况电站缴费详情

public class PayInfoDetailBean implements Serializable {
	public String acceptanceTime; //验收时间
	public double amount;//金额
	public String createTime;//当前阶段最早油码时间
	public String finishTime;//当前阶段最晚油码时间
	public long install;//安装容量
	public long orderGuid;//工单Guid
	public int payStatus;//缴费状态：0未缴费/还未返款，1已缴费/已返款，2正在付款/验证中
	public String payStatusName;//付款状态：0未缴费/还未返款，1已缴费/已返款，2正在付款/验证中
	public String payStatusStr;
	public int type;//返款阶段：2代运营服务费，3还贷返款，4年度服务返款，5绿色收益国补款，6余料款
	public String typeStr;//返款阶段文字
	public double price;
	public String typeName;
}
