/*
 * Values returned by the order call. partnerId and packageValue have no empty-string default, so
 * they stay null when absent, and toString leaves out partnerId.
 */
package com.ls.smart.entity.pay;

import java.io.Serializable;

/*微信支付请求下单*/
public class WxPayResp implements  Serializable {
    public String prepayid = "";
    public String sign = "";
    public String partnerId;
    public String packageValue;
    public String nonceStr = "";
    public String timeStamp = "";
    @Override
    public String toString() {
        return "WxPayResp{" +
                "prepayid='" + prepayid + '\'' +
                "sign='" + sign + '\'' +
                "packageValue='" + packageValue + '\'' +
                "nonceStr='" + nonceStr + '\'' +
                "timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
