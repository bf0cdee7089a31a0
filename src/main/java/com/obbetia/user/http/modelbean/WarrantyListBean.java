/*
 * One warranty entry: the order guid, the appliance title and the card url, all strings.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//质保详情

public class WarrantyListBean implements Serializable {

	public String orderGuid;//订单号
	public String title;//家电名称
	public String url;//质保卡地址

}
