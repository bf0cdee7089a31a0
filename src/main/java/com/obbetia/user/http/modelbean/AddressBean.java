package com.obbetia.user.http.modelbean;

import java.io.Serializable;

/**
 * One entry of a level of the province / city / district / town / village tree.
 */
public class AddressBean implements Serializable {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
