package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//我的获奖记录

public class MyAwardBean  implements Serializable {
	/**
	 * This total comes from the server; it is not recomputed from list here.
	 */
	public double amount;//金额总计
	public List<AwardList> list;//金额列表

	public static class AwardList  implements Serializable {
		public String id;//奖励id
		public String applyDate;//时间 到月份
		public double amount;//金额
	}
}
