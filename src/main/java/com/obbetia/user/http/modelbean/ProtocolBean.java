/*
 * Holds a single int type, and no other data travels with it.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//消息推送自定义对象

public class ProtocolBean implements Serializable {

    public int type;

}
