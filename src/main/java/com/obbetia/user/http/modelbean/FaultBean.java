/*
 * Serializable paging values, a page number and a page size, both 0 until set.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class FaultBean implements Serializable {
    public int pageNum;
    public int pageSize;
}
