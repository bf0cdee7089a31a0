/*
 * Serializable invitation code with a boolean check flag.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class InvitationBean implements Serializable {
    public String invitationCode;
    public boolean checkInvitationCode;
}
