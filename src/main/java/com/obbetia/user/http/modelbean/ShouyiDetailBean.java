package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//首页电站收益详情

public class ShouyiDetailBean implements Serializable {
	//总收益
	public double totalIncome;
	//当月收益
	public double monthIncome;
}
