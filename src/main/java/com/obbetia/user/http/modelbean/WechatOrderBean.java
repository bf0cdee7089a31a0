/*
 * Serializable carrier of the six WeChat Pay request parameters, each a String kept in a public
 * field and also read through a getter.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//微信支付参数，由支付信息的payBody解析而来

public class WechatOrderBean implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * sign is carried as received; nothing here computes or checks it.
     */
    public String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
