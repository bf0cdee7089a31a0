/*
 * Pairs one total amount with its list of PayInfoDetailBean payment details.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//实时状况电站缴费列表

public class PayInfoBean implements Serializable {
	public double amount;
	public List<PayInfoDetailBean> details;
}
