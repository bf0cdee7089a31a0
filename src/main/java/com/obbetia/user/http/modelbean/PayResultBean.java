/*
 * Mirrors a payment result that nests a trade response object, from which only the trade number
 * out_trade_no is kept.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//支付宝支付结果

public class PayResultBean implements Serializable {
    /**
     * Reaching the trade number takes two hops, and this outer field is null until assigned.
     */
    public AlipayTradeAppPayResponse alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponse implements Serializable {
        public String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
