/*
 * Serializable holder for one sub-order's contract state: a selection flag, signing and download
 * markers, and a list of contract entries that each carry a name, url and type.
 */
package com.obbetia.user.ui.my.bean;

import java.io.Serializable;
import java.util.List;

public class MyContractBean implements Serializable {

    public boolean isSelect;

    public String orderGuid; // 子订单id
    public String designInstalled; // 额定价格（单价*功率）
    public String householdPointName; // 户点名称
    public String address; // 详细地址
    public int isSignUp; // 是否已全部签订
    public int fpType; // 岛模式对应, 0表示不是岛模式，其他表示岛模式
    public int cooperateCompanyType; // 合作商类型
    public List<ContractList> contractList;
    public boolean isAllSigned;

    public int point;


    /**
     * One contract entry, with integer markers for downloaded and signed.
     */
    public static class ContractList implements Serializable {
        public int download; // 是否已下载
        public int status; // 是否已签订
        public String name;
        public String url;
        public int type;
    }

}
