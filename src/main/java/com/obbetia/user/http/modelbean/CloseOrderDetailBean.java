/*
 * Bundles the text and numeric fields shown for one closing request; every status, type and
 * progress code stays a raw int with no mapping here.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//平仓兑换金详情

public class CloseOrderDetailBean implements Serializable {
    public String createTime;//申请时间
    public String reason;//平仓原因
    public String reasonTypeName;//原因类型
    public int orderStatus;
    public int orderType;
    public int fpType;
    public int hxStatus;
    public int schedule;//平仓进度
}
