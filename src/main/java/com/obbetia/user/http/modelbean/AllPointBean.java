/*
 * Serializable item pairing a type and name with points and a click flag.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class AllPointBean implements Serializable {
    public String type;
    public boolean isClick;
    public int point;
    public String name;
}
