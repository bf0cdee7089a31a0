package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//我的家电家电列表

public class MyGoodsListBean implements Serializable {
	public String pic;//商品图片
	public String title;//名称
	public String id;//编码
	public double price;//单价
	public int num;//商品剩余数量
	/**
	 * selectNum and isSelect hold the current choice next to the server's num. They start as 0 and
	 * false.
	 */
	public int selectNum;//已选择的数量
	public boolean isSelect;//是否被选中
}
