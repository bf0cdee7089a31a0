/*
 * Serializable holder for a type, a state, their display names and a reason.
 */
package com.obbetia.user.ui.home.bean;

import java.io.Serializable;

public class BacklogInfoBean implements Serializable {
    public String type;
    public String typeName;
    public int state;
    public String stateName;
    public String reason;
}
