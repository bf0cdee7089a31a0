/*
 * Serializable bank entry with a numeric id, a name and a code.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class BankInfoBean implements Serializable {
    public int id;
    public String name;
    public String code;
}
