/*
 * Serializable bank account change with id, name, bank and branch ids, account type, number, phone
 * and a picture string.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class ModifyBankBean implements Serializable {
    public String id;
    public String name;
    public String settleBankId;
    public String accountType;
    public String settleBankAccount;
    public String settleBankPhone;
    public String bankBranchId;
    public String bankPositivePic;
}
