/*
 * Holds a power station's summary: total, daily and monthly output, running days, a status code,
 * an update time and a status label, plus a list of hourly output points for the day.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//电站详情数据

public class PowerInfoBean implements Serializable {
    public double totalPower;
    public double dayPower;
    public double monthPower;
    public int runningDays;
    public int status;//1正常
    public String dataUpdateTime;
    /**
     * Unlike the other fields it has no getter, so callers read it directly.
     */
    public String isHideName;//电站状态文字
    public List<DayPowerListBean> dayPowerList;

    public double getTotalPower() {
        return totalPower;
    }

    public double getDayPower() {
        return dayPower;
    }

    public double getMonthPower() {
        return monthPower;
    }

    public int getRunningDays() {
        return runningDays;
    }

    public int getStatus() {
        return status;
    }

    public String getDataUpdateTime() {
        return dataUpdateTime;
    }

    public List<DayPowerListBean> getDayPowerList() {
        return dayPowerList;
    }

    /**
     * One point of the daily curve, pairing an int hour with its power value.
     */
    public static class DayPowerListBean implements Serializable {
        public int hour;
        public double power;

        public int getHour() {
            return hour;
        }

        public double getPower() {
            return power;
        }
    }
}
