/*
 * Serializable pair of double totals, one for pg and one for income.
 */
package com.obbetia.user.ui.home.bean;

import java.io.Serializable;

public class PowerTotalBean implements Serializable {
    public double totalPg;
    public double totalIncome;
}
