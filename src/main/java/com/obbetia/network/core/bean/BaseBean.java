package com.obbetia.network.core.bean;

import java.io.Serializable;

/**
 * The response envelope without a payload: {"code":"…","msg":"…","desc":"…"}.
 * "SYS000000" is the success code; any other code is a business or session error.
 */
public class BaseBean implements Serializable {
    public String code;
    public String msg;
    public String desc;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
