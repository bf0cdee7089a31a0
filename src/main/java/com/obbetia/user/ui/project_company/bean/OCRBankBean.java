/*
 * Serializable holder of recognized bank card fields, all kept as plain strings, including the
 * validity date.
 */
package com.obbetia.user.ui.project_company.bean;

import java.io.Serializable;

public class OCRBankBean  implements Serializable {
    public String cardName;  //银行名称
    public String cardNo;  //银行卡号
    public String cardType;  //银行卡类型
    public String validDate;  //有效期到某一天
    public String bankInfo;  //发卡行

}
