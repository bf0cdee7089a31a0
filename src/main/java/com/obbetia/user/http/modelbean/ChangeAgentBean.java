/*
 * Serializable pair of string ids, agentId and aeId.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class ChangeAgentBean implements Serializable {
    public String agentId;
    public String aeId;
}
