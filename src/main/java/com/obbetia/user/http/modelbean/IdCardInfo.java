/*
 * Serializable identity card record with name, number, validity dates and flag, completion flags,
 * address and photo paths.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class IdCardInfo implements Serializable {
    public String name;
    public String idCard;
    public String idcardValidStart;
    public String idcardValidEnd;
    public boolean idcardValidLongTimeFlag;
    public int completeFlag;
    public int emergencyContactCompleteFlag;
    public int cocontractorFlag;
    public String idCardAddress;
    /**
     * This field is separate from idCardAddress because the names differ only in letter case, so
     * each holds its own value.
     */
    public String idcardAddress;
    public String idCardPhoto;//代理商录入
    public String idCardReversePic;
    public String idCardPositivePic;
}
