package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//我的邀约
public class MyInviteInfoBean implements Serializable {
	public int allNums;//总数
	public int outNums;//当月
	/**
	 * A double total. Round before display: 0.1 + 0.2 shows as 0.30000000000000004.
	 */
	public double sumAmount;//总返金
	public String remark;//补充说明
}
