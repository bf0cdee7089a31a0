/*
 * Holds a year's list of monthly entries, each with a timestamp string and that month's power and
 * income as doubles.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//某年每月收益

public class MonthPowerBean implements Serializable {
    public List<MonthIncomeListBean> monthIncomeList;

    public List<MonthIncomeListBean> getMonthIncomeList() {
        return monthIncomeList;
    }

    public static class MonthIncomeListBean implements Serializable {
        /**
         * The timestamp stays a string, so turning it into a month falls to the caller.
         */
        public String timestamp;
        public double power;
        public double income;

        public String getTimestamp() {
            return timestamp;
        }

        public double getPower() {
            return power;
        }

        public double getIncome() {
            return income;
        }
    }
}
