/*
 * Serializable consignee change for an order: names and phones of the main and second contact,
 * region codes and house number.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class ModifyConsigneeBean implements Serializable {
    public String orderGuid;
    public String consigneeName;
    public String phone;
    public String secondContactName;
    public String secondContactPhone;
    public String province;
    public String city;
    public String district;
    public String town;
    public String village;
    public String houseNumber;
}
