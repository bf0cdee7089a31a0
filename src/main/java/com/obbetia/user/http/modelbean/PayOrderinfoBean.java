package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class PayOrderinfoBean implements Serializable {
	/**
	 * The order string handed to the payment app: Alipay takes it as is, WeChat gets it as the
	 * JSON of WechatOrderBean.
	 */
	public String payBody;//订单号
	public String serialNumber;//支付流水号，校验支付结果时提交

	public String getPayBody() {
		return payBody;
	}

}
