/*
 * One income entry with status, stage, period, year and payTime as strings and userRoofRevenue as
 * a double. MyIncomeTopBean holds the year, total and quarter sums as strings, plus incomeYears.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//我的收益列表

public class MyIncomeBean implements Serializable {
	public String payStatusName;//状态
	public String interval;//阶段
	public String guid;
	public String numberEriods;//期数
	public String year;//年份
	public String payTime;//付款时间：年月日时分秒
	public double userRoofRevenue;

	public static class MyIncomeTopBean implements Serializable {

		public String yearIncome;//今年收益
		public String countIncome;//总收益
		public String quarterIncome;//季度收益
		public List<String> incomeYears;//时间
	}
}
