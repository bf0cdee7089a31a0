package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//我的订单列表

public class MyOrderListBean implements Serializable {
	public String houseNumber;//门牌号
	public String orderGuid;//工单号
	public double installed;//电站总功率
	public int applianceStatus;//是否已选家电：0否，1是
	public String applianceStatusName;//是否已选家电
	public int status;//工单状态
	public String opiGuid;//电站号

	/**
	 * Each *Name field is the display text for the code field with the same stem below, e.g.
	 * cityName pairs with city.
	 */
	public String provinceName;//代理商所在省名
	public String cityName;//代理商所在市名
	public String districtName;//代理商所在区名
	public String townName;//代理商所在镇名
	public String villageName;//代理商所在村名

	public String province;//代理商所在省
	public String city;//代理商所在市
	public String district;//代理商所在区
	public String town;//代理商所在镇
	public String village;//代理商所在村

	/**
	 * The quota is a String although installed is a double. Parse it before comparing.
	 */
	public String applianceQuota;//家电分配额度

}
