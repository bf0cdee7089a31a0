/*
 * Serializable group that pairs a chosen time with appliance entries of the type the goods-history
 * adapter binds.
 */
package com.obbetia.user.ui.my.bean;

import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;

import java.io.Serializable;
import java.util.List;

public class MyGoodsHistoryBean implements Serializable {

    public String chooseTime;
    public List<MyDeliverGoodsListBean.DetailBean.AppliancesListBean> applianceList;

}
