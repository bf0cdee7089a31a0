/*
 * Groups three strings, TmpSecretId, TmpSecretKey and Token, for a temporary credential.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//临时token

public class OCRTempToken implements Serializable {
    public String TmpSecretId;
    public String TmpSecretKey;
    public String Token;
}
