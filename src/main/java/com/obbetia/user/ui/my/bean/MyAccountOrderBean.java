package com.obbetia.user.ui.my.bean;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable. isSelect is screen-side state
 * kept next to the order data.
 */
public class MyAccountOrderBean implements Serializable {

    public int accountType; // 1存量，2增量（新建订单）
    /**
     * Selection flag for the list. It is not part of the order details.
     */
    public boolean isSelect;
    public String guid; // 子订单id
    public int source;
    public int cooperateCompanyType; // 合作商类型
    public String cooperateCompanyTypeName; // 合作商类型名称
    public int userAttribute; // 用户类型
    public int filingMethod; // 0非宗地号，1宗地号
    public String filingMethodName; // 名称
    public int completeFlag; // 0未完，1完

    public String address; // 详细地址
    public String houseNumber; // 门户号
    public String province; // 省id
    public String city; // 市id
    public String district; // 区id
    public String town; // 镇id
    public String village; // 村id
    public String provinceName; // 省名称
    public String cityName; // 市名称
    public String districtName; // 区名称
    public String townName; // 镇名称
    public String villageName; // 村名称

}
