/*
 * Serializable holder for one bank branch search result; the branch search adapter displays only
 * cnapsName.
 */
package com.obbetia.user.ui.project_company.bean;

import java.io.Serializable;

public class BankBranchSearchBean implements Serializable {
    public String id;
    public String cnaps;
    public String cnapsName;
    public String bankName;
    public String bcId;
}
