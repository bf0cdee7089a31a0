package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//实时状况付款按钮是否展示

public class ShowPayInfoBean implements Serializable {
	/** true 显示 false隐藏   **/
	public boolean showPayInfo;
}
