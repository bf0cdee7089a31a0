/*
 * Holds a month's list of per-day entries, each pairing a date string with that day's generated
 * energy and income as doubles.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//某月每日收益

public class DayShouyiDetailBean implements Serializable {
    public List<DayIncomeListBean> dayIncomeList;

    public List<DayIncomeListBean> getDayIncomeList() {
        return dayIncomeList;
    }

    /**
     * A double that is never set stays 0.0, so absent data cannot be told apart from a zero
     * reading.
     */
    public static class DayIncomeListBean implements Serializable {
        public String date;
        public double etoday;//当日发电量（度）
        public double income;//当日收益（元）

        public String getDate() {
            return date;
        }

        public double getEtoday() {
            return etoday;
        }

        public double getIncome() {
            return income;
        }
    }
}
