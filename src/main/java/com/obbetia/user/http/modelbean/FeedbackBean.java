/*
 * Serializable pair of submitted and replied text, each with its time string.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class FeedbackBean implements Serializable {
    public String replyTime;
    public String replyContext;
    public String submitTime;
    public String submitContext;
}
