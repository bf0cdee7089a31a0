/*
 * Lists the per-month entries for a year, and each DataBean holds an int month and a double pg.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//年度收益详情

public class YearDetailBean implements Serializable {
	public List<DataBean> monthIncomeList;

	public static class DataBean implements Serializable {

		public int month;

		public double pg;
	}
}
