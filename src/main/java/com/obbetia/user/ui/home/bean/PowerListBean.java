/*
 * Serializable data for one station row that PowerListAdapter reads. status, householdPoint,
 * powerStationStatus, orderType and scheduleDesc choose how the row is shown, and villageName and
 * houseNumber form its title. pg supplies the two figures, and guid, id and fpType decide which
 * screen a tap opens.
 */
package com.obbetia.user.ui.home.bean;

import java.io.Serializable;

public class PowerListBean implements Serializable {
    public String guid;
    public int status;
    public int schedule;
    public String scheduleDesc;

    public String id;
    public String province;
    public String city;
    public String district;
    public int householdPoint;
    public String householdPointName;
    public boolean isSelect;
    public String town;

    public String cityName;
    public String districtName;
    public String houseNumber;
    public String provinceName;
    public String townName;
    public String village;
    public String villageName;

    public PgBean pg;
    public int fpType;
    public int point;
    public int powerStationStatus;//2故障
    public int orderType;//2==变更

    public static class PgBean implements Serializable {
        //发电量
        public String pg;
        //收益
        public String income;
    }

}
