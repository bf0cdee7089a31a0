package com.obbetia.user.http.modelbean;

import java.io.Serializable;

/**
 * Answer of the QR-code and payment-check endpoints. Callers only test the envelope's code, so it
 * carries no field.
 */
public class ShareBean implements Serializable {
}
