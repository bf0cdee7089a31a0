/*
 * Serializable amounts held as doubles: rent, maintenance fee, total, and the latest amount with
 * its date string.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class LoadDetailBean implements Serializable {
    public double rent;
    public double maintenanceFee;
    public double totalAmount;
    public String latestDate;
    public double latestAmount;
}
