/*
 * Serializable pairing of a date string with a double pg value.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class MonthDetailBean implements Serializable {
    public String date;
    public double pg;
}
