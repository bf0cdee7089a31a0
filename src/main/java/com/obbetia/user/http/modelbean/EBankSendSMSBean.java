/*
 * Serializable set of device, first-card binding, reserved phone and face image strings, plus an
 * int occupation defaulting to 0.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class EBankSendSMSBean implements Serializable {
    public String custMac;
    public String deviceId;
    public String bindFirstCard;
    public String bindFirstBank;
    public String bindFirstFront;
    public String bindFirstBcId;
    public String reservedPhone;
    public String faceImg;
    public int occupation ;
}
