/*
 * Serializable claim history entry with ids, claim type, accident reason and household status,
 * each an int code with a name string, plus dates, address, a rectify flag and remarks.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class InsuranceClaimsHistoryBean implements Serializable {
    public String iciId;
    public String orderGuid;
    public int claimType;
    public String claimTypeName;
    public String createTime;
    public int accidentReason;
    public String accidentReasonName;
    public String stationAddress;
    public String accidentDate;
    public int isNeedRectify ;
    public int householdClaimStatus;
    public String householdClaimStatusName;
    public String verifyRemarks;
}
