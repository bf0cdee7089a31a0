/*
 * Serializable data holder for an insurance claim, made only of public fields with no logic. Claim
 * sections (report, normal claim, own property, others' property, injury) are nested static
 * classes, and each one appears twice: once under a name ending in ResDTO and once under a name
 * ending in ReqDTO. claimInfoReqDTO and claimInfoResDTO hold further instances of this same class,
 * so one claim object can carry a request copy and a response copy of itself. Pictures and
 * documents are kept as String values or List<String>, following the field names.
 */
package com.obbetia.user.ui.insurance.model;

import java.io.Serializable;
import java.util.List;

/**
 * 保险企业理赔信息
 */
public class InsuranceClaimInfo implements Serializable {

    public String iciId;
    public String orderGuid;
    public String criId;
    public int claimType;
    public String claimTypeName;
    /**
     * These fields have the enclosing type, so the object graph can nest or even cycle. Java
     * serialization writes an already-seen object as a back-reference, so a cycle does not recurse
     * forever.
     */
    public InsuranceClaimInfo claimInfoReqDTO;
    public InsuranceClaimInfo claimInfoResDTO;

    public NormalClaimResDTO normalClaimResDTO;
    /**
     * The same section type is reused for the request-named and response-named field. Both
     * directions therefore share one shape, and adding a field to a section class affects both.
     */
    public NormalClaimResDTO normalReqDTO;
    public ClaimReportResDTO claimReportResDTO;
    public ClaimReportResDTO claimReportReqDTO;

    //自有财产
    public OneselfPropertyClaimResDTO oneselfPropertyClaimResDTO;
    public OneselfPropertyClaimResDTO oneselfReqDTO;

    //他人财产
    public OthersPropertyClaimResDTO othersPropertyClaimResDTO;
    public OthersPropertyClaimResDTO othersReqDTO;

    //人员伤亡
    public HarmClaimResDTO harmClaimResDTO;
    public HarmClaimResDTO harmReqDTO;

    public String claimRemarks;

    /**
     * Every nested class must stay Serializable. Otherwise serializing the outer object fails with
     * NotSerializableException as soon as that section is non-null.
     */
    public static class ClaimReportResDTO implements Serializable {

        public String orderGuid;
        public String criId;
        public String stationAddress;
        public String accidentDate;
        public int accidentReason;
        public String accidentReasonName;

        /**
         * The List implementation stored here must itself be serializable, as ArrayList is, for
         * the whole object to serialize.
         */
        public List<String> breakPicList;
    }

    public static class NormalClaimResDTO implements Serializable {
        public String goodsName;
        public int evidenceType;
        public String evidenceTypeName;
        public List<String> stationTotalPic;
        public String idCardReversePic;
        public String idCardPositivePic;
        public List<String> claimApplication;

        public List<String> evidenceList;
        public List<ComponentInfo> componentList;
        public List<String> messageSupplement;
    }

    public static class ComponentInfo implements Serializable {

        public String breakPointPic;
        public String breakNameplatePic;
        public String breakCodePic;
        public String breakTotalPic;
        public List<String> mPicList;

    }

    public static class OneselfPropertyClaimResDTO implements Serializable {
        public String goodsName;//货品名称
        public String totalPic;//整体照片
        public List<String> maintenanceList;//维修/维保记录
        public List<String> partialList;//局部损失照片
    }

    public static class OthersPropertyClaimResDTO implements Serializable {
        public String goodsName;//货品名称
        public String totalPic;//整体照片
        public List<String> identityList;//身份证/营业证
        public List<String> maintenanceList;//维修/维保记录
        public List<String> partialList;//局部损失照片
        public List<String> indemnityAgreement;//赔偿协议
    }

    public static class HarmClaimResDTO implements Serializable {
        public List<String> deathCertificate;//死亡证明
        public List<String> diagnoseCertificate;//诊断证明
        public List<String> inspectionReport;//检查报告
        public String idCardReversePic;
        public String idCardPositivePic;
    }
}
