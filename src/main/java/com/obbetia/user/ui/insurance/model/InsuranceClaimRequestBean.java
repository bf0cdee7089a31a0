/*
 * Serializable request body whose only content is the iciId value.
 */
package com.obbetia.user.ui.insurance.model;

import java.io.Serializable;

/**
 * 获取理赔基本信息请求bean
 */
public class InsuranceClaimRequestBean implements Serializable {

    public String iciId;
}
