/*
 * Holds two unread counts, one for system messages and one for station messages; both default to
 * 0.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//未读消息数

public class UnreadMessageBean implements Serializable {
    public int systemCount;
    public int stationCount;

    public int getSystemCount() {
        return systemCount;
    }

    public int getStationCount() {
        return stationCount;
    }
}
