/*
 * Serializable cancel reason with id, name, code, times and paging numbers; isSelect starts false.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class CancelReasonBean implements Serializable {

    public int id;
    public String name;
    public String code;
    public String createTime;
    public String modifyTime;
    public int pageNum;
    public int pageSize;
    public boolean isSelect = false;
}
