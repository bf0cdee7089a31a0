package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//我的家电订单

public class MyDeliverGoodsListBean implements Serializable {
	public String address;//收件人地址
	public String cityName;//收件人所在市名称
	public String consigneeName;//收件人姓名
	public String districtName;//收件人所在区名称
	public String guid;//客佣客户guid
	/**
	 * These is* flags are ints holding 0 or 1. Test with == 1 so that an absent field, read as 0,
	 * counts as no.
	 */
	public int isChangeAddress;//是否可以更换收货地址 0不可更换 1可更换
	public int isChangePhotovoltaic;//是否可以更换光伏电器 0不可更换 1可更换
	public int isDownloadGuarantee;//是否下载质保卡0否 1是
	public int isReChooseAppliances;//是否可以重新选择电器0否 1可
	public int isVerify;//是否验收 0否，1是
	public String mainLesseeName;//收件人姓名
	public String orderGuid;//工单guid
	public String phone;//收件人手机号
	public String provinceName;
	public String secondContactPeopleName;//收件人姓名
	public String secondContactPeoplePhone;//收件人手机号
	public int supplierShow;//是否显示供应商字段，0不显示，1显示
	/**
	 * The codes are sparse and 5 is not listed, so map each known value explicitly and handle
	 * unknown ones.
	 */
	public int affirmStatus;//物流信息确认状态 1-待确认，2-待发货，3-已发货，4-已拒收，6-已完结
	public List<DetailBean> detail;

	/**
	 * 物流轨迹
	 */
	public static class LogisticsBean implements Serializable {
		public String context;//物流内容
		public String time;//时间
	}

	/**
	 * 家电详情
	 */
	public static class DetailBean implements Serializable {
		public String company;//物流公司
		public String number;//物流单号
		public String deliveryDetail;//物流详情
		public String opdGuid;//订单配送id
		public int deliveryStatus;//物流状态
		/**
		 * 1 means pickup is supported and 2 means it is not. An absent field reads as 0, which is
		 * neither.
		 */
		public int modeType;//是否支持自提：1支持 2不支持
		public List<AppliancesListBean> appliancesList;

		/**
		 * 家电详情 家电大列表
		 */

		public static class AppliancesListBean implements Serializable {
			public String aiId;//订单配送家电id
			public String title;//家电名称
			public String pic;//主图地址
			public double price;//价格
			public int num;//数量
		}
	}
}
