/*
 * Serializable holder of picture strings, text content and an fpId.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class FaultQuestionBean implements Serializable {
    public String[] pic;
    public String content;
    public String fpId;
}
