package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//确认家电

public class MySureGoodsListBean implements Serializable {
	public String address;//直接收获地址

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
	public String houseNumber;//门牌号
	/**
	 * sumAmount and sumPrice are separate server totals. Neither is derived from appliancesDetails
	 * here.
	 */
	public double sumAmount;//总金额
	public double sumPrice;//总额度
	public String consigneeName;//收件人姓名/电站主要联系人姓名
	public String phone;//收件人手机号码/电站主要联系人电话
	public String secondContactPeopleName;//第二联系人
	public String secondContactPeoplePhone;//第二联系人电话
	public List<AppliancesDetails> appliancesDetails;

	public static class AppliancesDetails implements Serializable {
		public String mainImgUrl;//家电图片地址
		public String itemTitle;//名称
		public String itemDesc;//描述
		/**
		 * itemPrice, price and salePrice are three different per-unit values and cannot be swapped
		 * for one another.
		 */
		public double itemPrice;//单价
		public int num;//数量
		public double price;//单个进价
		public double amount;//每项金额
		public double salePrice;//供货商的优惠价
	}
}
