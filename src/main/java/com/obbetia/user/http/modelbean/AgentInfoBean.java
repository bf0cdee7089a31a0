/*
 * Serializable agent record: id, name, company id and name, region codes with their names, and
 * phone, all public fields.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class AgentInfoBean implements Serializable {
    public String id;
    public String name;
    public int acId;//公司id
    public String acName;//公司名称
    public String province;
    public String city;
    public String district;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String phone;
}
