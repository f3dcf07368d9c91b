/*
 * Reply to the payment-result call. Its only field, status, defaults to an empty string.
 */
package com.ls.smart.entity.pay;

import java.io.Serializable;

/*微信支付成功的回调*/
public class AlipayResultResp implements Serializable {
    public String status = "";
    @Override
    public String toString() {
        return "AlipayResultResp{" +
                "status='" + status + '\'' +
                '}';
    }
}
