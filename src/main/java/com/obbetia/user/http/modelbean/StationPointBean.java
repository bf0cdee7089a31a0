/*
 * Carries the result of creating a station point: point, a status code, the hasOrder and isBuilt
 * flags, and an OrderBean with the full state of an order. OrderBean nests one small object per
 * stage: credit review, survey, design, sign, logistics, grid and build. Each pairs an int status
 * with a statusName text. OrderBean also holds fee, installation and deposit sums, region codes
 * and names, and contract state. No method here computes or checks anything: getters return the
 * stored field and setters overwrite it, so every value stays exactly as it was set.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//创建电站点返回

public class StationPointBean implements Serializable {

    /**
     * Holds the int default 0 until a value is set, so 0 cannot tell a missing point from a zero
     * one.
     */
    public int point;//创建电站点成功后返回

    public int status;//工单状态,1-进行中，2-已完成

    /**
     * Nothing here ties hasOrder to order, so test order for null before reading it, whatever
     * hasOrder says.
     */
    public boolean hasOrder;

    public boolean isBuilt;

    public OrderBean order;//是否有未完成的工单数据，如果有返回工单详情

    /**
     * Returns the stored reference unchanged, null included, so callers change the same OrderBean
     * this object holds.
     */
    public OrderBean getOrder() {

        return order;
    }

    public static class OrderBean implements Serializable {
        /**
         * Typed Object, as are designStatusName, gridStatusName and logisticsStatusName, while
         * signStatusName and surveyStatusName are String. Callers must check or convert the value
         * before showing it as text.
         */
        public Object buildStatusName;


        public Object designStatusName;


        public ServiceFeeBean serviceFee;

        public PsAmountBean psAmount;
        public String signStatusName;
        public Object gridStatusName;

        public Object logisticsStatusName;

        public OrderInstallation orderInstallation;

        public String guid;//工单guid
        public int householdPoint;
        public String address;//电站地址
        public String createTime;//创建时间
        public AgentEmpBean agentEmp;//渠道售后电话
        public CreditBean creditReview;//研判
        public SurveyPoint surveyPoint;//勘测
        public String surveyStatusName;
        public DesignPoint designPoint;//设计

        public SignPoint signPoint;//签约
        public LogisticsPoint logisticsPoint;//物流
        public GridPoint gridPoint;//网格
        public BuildPoint buildPoint;//建站
        public OrderDepositBean orderDeposit;//意向金
        public int modelType;//工单类型 1分布工单 2交验工单（ 分布：户需要缴纳意向金且得到方案设计金，交见：不需要缴纳意向金）
        public boolean iscExist;//合伙人是否在结算银行  0不存在 1存在
        public int fpType;//光伏类型（0光伏，1光伏PUS）
        public boolean isPvPlus;//光伏是否可以进入pvplus 0不可以，1可以

        /**
         * SignPoint also declares this field, as well as isPvPlus and isSelectAppliance. The
         * copies are separate fields, and nothing here keeps them equal.
         */
        public boolean isAffirmAppliance;//收货信息是否确认 0确认
        /**
         * An int here, while OrderInstallation.surveyInstalled and PsAmountBean.designInstalled
         * are double. Only those copies can hold a fractional capacity such as 12.5.
         */
        public int surveyInstalled;//勘测装机量

        public int designInstalled;//设计装机量
        public int source;//线上 线下(0.线上 1.线下)
        public int userAttribute;//用户属性(1.公户 2.自然人)

        public boolean bankAccountNotBindLv1;//true 已经绑定结算银行卡，false未绑定结算银行卡

        public String bankAccountId;//银行账号id
        public int accountType;
        public String bacId;//渠道商id
        public int filingMethod;//建档方式 1.自主录入档案 2.APP实勘及档案补录 3.平台搬站
        /**
         * The region's names and codes are separate fields with separate setters. Setting province
         * does not change provinceName, so both must be updated together.
         */
        public String provinceName;
        public String cityName;
        public String districtName;
        public String province;
        public String city;
        public String district;
        public int cooperateCompanyType;//合作公司 0 聚维，1新时代
        public String cooperateCompanyTypeStr;
        public boolean fullAmountPayStatus;//是否为全款  true 为全款，false为按揭
        public OrderEmpowerContract orderEmpowerContract;//协议状态

        public int fpAttribute;//是否为建设托管 2为建设托管

        public boolean isSelectAppliance;//是否选择家电

        /**
         * This and the accessors below are plain field reads and writes with no copying or checks,
         * and a getter returns the live nested object.
         */
        public OrderInstallation getOrderInstallation() {
            return orderInstallation;
        }

        public void setOrderInstallation(OrderInstallation orderInstallation) {
            this.orderInstallation = orderInstallation;
        }

        public OrderDepositBean getOrderDeposit() {
            return orderDeposit;
        }

        public void setOrderDeposit(OrderDepositBean orderDeposit) {
            this.orderDeposit = orderDeposit;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getSignStatusName() {
            return signStatusName;
        }

        public void setSignStatusName(String signStatusName) {
            this.signStatusName = signStatusName;
        }

        public String getSurveyStatusName() {
            return surveyStatusName;
        }

        public void setSurveyStatusName(String surveyStatusName) {
            this.surveyStatusName = surveyStatusName;
        }

        public AgentEmpBean getAgentEmp() {
            return agentEmp;
        }

        public void setAgentEmp(AgentEmpBean agentEmp) {
            this.agentEmp = agentEmp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public CreditBean getCreditReview() {
            return creditReview;
        }

        public void setCreditReview(CreditBean creditReview) {
            this.creditReview = creditReview;
        }

        public Object getGridStatusName() {
            return gridStatusName;
        }

        public void setGridStatusName(Object gridStatusName) {
            this.gridStatusName = gridStatusName;
        }

        public Object getLogisticsStatusName() {
            return logisticsStatusName;
        }

        public void setLogisticsStatusName(Object logisticsStatusName) {
            this.logisticsStatusName = logisticsStatusName;
        }

        public Object getDesignStatusName() {
            return designStatusName;
        }

        public void setDesignStatusName(Object designStatusName) {
            this.designStatusName = designStatusName;
        }

        public Object getBuildStatusName() {
            return buildStatusName;
        }

        public void setBuildStatusName(Object buildStatusName) {
            this.buildStatusName = buildStatusName;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getHouseholdPoint() {
            return householdPoint;
        }

        public void setHouseholdPoint(int householdPoint) {
            this.householdPoint = householdPoint;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Each figure is stored as received and nothing sums them, so a total must come from
         * elsewhere or be computed by the caller.
         */
        public static class PsAmountBean implements Serializable {
            public double serviceFee;//服务费
            public double comboFee;//场地费
            public double totalPrice;//总电费
            public int year;//年限
            public double designInstalled;//容量
            public double financeAmount;//贷款金额
            public double estimatedInterest;//预估利息
            public double estimatedEarnings15;//预估15弃息

        }

        /**
         * As in the other stage classes, status and statusName are set independently. No code maps
         * one to the other, so they can disagree.
         */
        public static class SurveyPoint  implements Serializable {
            public int status;
            public String statusName;//勘测状态

        }

        /**
         * Carries two separate sign flags, iscSignStatus and isbSignStatus, plus a reason text.
         * The stage status is a third field, and none of them is derived from the others.
         */
        public static class SignPoint  implements Serializable {
            public boolean isAffirmAppliance;
            public boolean isPvPlus;
            public boolean isSelectAppliance;
            public int status;
            public String statusName;//签约状态

            public String reason;
            public int iscSignStatus;//0未签约，1已签约
            public int isbSignStatus;//0未签约，1已签约

        }

        public static class DesignPoint  implements Serializable {
            public int status;
            public String statusName;//设计状态

            /**
             * A second int beside status, and the two are stored independently.
             */
            public int signStatus;//设计状态

        }

        public static class LogisticsPoint  implements Serializable {
            public int status;
            public String statusName;//物流状态

        }

        public static class GridPoint  implements Serializable {
            public int status;
            public String statusName;//网格状态

        }

        public static class BuildPoint  implements Serializable {
            public int status;
            public String statusName;//建站状态

        }

        /**
         * amount is stored, not derived. With serviceFee 100, comboFee 50 and householdBail 20,
         * the class does not produce 170; amount keeps whatever value was set.
         */
        public static class ServiceFeeBean  implements Serializable {
            public int serviceFeeStatus;//服务费状态：0未缴费/未返款，1已缴费/已返款
            public int signStatus;//签约状态：0待上传合同，1已上传
            public double serviceFee;//服务费
            public double comboFee;//场地费
            public double householdBail;//户用保证金
            public double amount;//合计
            public String payTime;//缴费时间

        }

        /**
         * Holds region codes and names as separate fields, as OrderBean does, and every String
         * stays null until set.
         */
        public static class AgentEmpBean  implements Serializable {
            public String id; // 客户档案guid
            public String name; // 渠道售后电话
            public String acId; // 渠道id
            public String acName; // 渠道名称
            public String phone;


            public String province; // 省份id
            public String city; // 市级别id
            public String district; // 区域 Id
            public String provinceName; // 省份名称
            public String cityName; // 市级别名称
            public String districtName; // 区域名称
        }

        /**
         * Fields are private except title and remark. inPay, amount and serialNumber have getters
         * and setters, while statusName and payTime have getters only.
         */
        public static class OrderDepositBean implements Serializable{
            private boolean inPay;//true隐藏意向金，false显示意向金
            private double amount;//意向金余额
            private int status;//0 > 未缴纳，1 > 已缴纳，2 > 已退款
            private String statusName;//缴纳状态
            public String title;//意向金名称
            public String remark;//意向金介绍
            private String payTime;//缴纳/退款时间
            private Object serialNumber;//缴纳流水号

            public boolean isInPay() {
                return inPay;
            }

            public void setInPay(boolean inPay) {
                this.inPay = inPay;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            /**
             * Returns the String field typed as Object, so callers cast it or call toString before
             * display.
             */
            public Object getStatusName() {
                return statusName;
            }

            public String getPayTime() {
                return payTime;
            }

            public Object getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(Object serialNumber) {
                this.serialNumber = serialNumber;
            }
        }
        /**
         * Pairs a status code and statusName with a reason text, and nothing checks that reason is
         * set for any particular status.
         */
        public static class CreditBean  implements Serializable {
            public int status;
            public String statusName;
            public String reason;

        }
        /**
         * Holds only a status code and its text, with no other contract data.
         */
        public static class OrderEmpowerContract  implements Serializable {
            public int status;
            public String statusName;

        }

        /**
         * signStatus and status are separate codes with different ranges in their notes. Each is
         * stored as given and never derived from the other.
         */
        public static class OrderInstallation  implements Serializable {
            public int signStatus;//1未支付 2界面确认 3首期支付
            public String statusName;//光伏款 待支付 已支付
            public int status;//0 未支付，1已支付
            public String payTime;//支付时间

            /**
             * amount and totalPrice are independent doubles, and neither is recomputed from the
             * fee fields below.
             */
            public double amount;//合计
            public double totalPrice;//合计
            public int year;//合计
            public double financeAmount;//合计
            public double estimatedInterest;//合计
            public double estimatedEarnings15;//合计
            public double surveyInstalled;//合计勘测容量
            public double householdBail;//户用保证金
            public double installFee;//安装费

            /**
             * deposit and householdBail are two separate doubles, and the class does not relate
             * them.
             */
            public double deposit;//保证金

        }

    }
}
