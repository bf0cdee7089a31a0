/*
 * Serializable claim record: ids, order GUID, dates, station address, and accident reason, claim
 * flag and close status, each stored as an int code with a matching name string.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class InsuranceClaimsBean implements Serializable {

    public String criId;
    public String orderGuid;
    public String createTime;
    public int accidentReason;
    public String accidentReasonName;
    public String stationAddress;
    public String accidentDate;
    public int isClaim;
    public String isClaimName;
    public int closeStatus;
    public String closeStatusName;

    public String id;
}
