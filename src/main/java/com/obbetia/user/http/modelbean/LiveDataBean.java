/*
 * Serializable paging values plus an int type, all 0 until set.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class LiveDataBean implements Serializable {
    public int pageNum;
    public int pageSize;
    public int type;
}
