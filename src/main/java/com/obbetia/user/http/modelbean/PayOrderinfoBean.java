package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class PayOrderinfoBean implements Serializable {
	/**
	 * A single string value; this bean holds nothing else.
	 */
	public String payBody;//订单号

}
