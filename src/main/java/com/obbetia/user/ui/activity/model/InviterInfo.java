/*
 * Serializable bag of public String fields for one submitted prospective customer, with the
 * address split into four levels, a verification code and the inviter.
 */
package com.obbetia.user.ui.activity.model;

import java.io.Serializable;

//邀请活动提交的意向客户信息

public class InviterInfo implements Serializable {
    public String custName;
    public String custMobileNo;
    public String province;
    public String city;
    public String area;
    public String submunicipal;
    public String validateCode;
    public String parentUserId;//邀请人
}
