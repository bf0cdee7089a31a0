/*
 * One package with a name, a description and a price held as a double, so cent values may not be
 * exact.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//套餐

public class TaocanListBean implements Serializable {
    public String name;
    public String description;
    public double price;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }
}
