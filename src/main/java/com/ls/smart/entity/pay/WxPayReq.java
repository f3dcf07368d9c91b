/*
 * Places a payment order by posting the device, trade number, client IP, total fee and body to a
 * fixed endpoint. It expects a WxPayResp with the values needed for the next payment step.
 */
package com.ls.smart.entity.pay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*微信支付请求下单*/
public class WxPayReq extends AbsGMRequest {
    public String device_info;
    public String out_trade_no;
    public String spbill_create_ip;
    /**
     * The fee is sent as a string and the code never converts it, so the caller decides its unit
     * and format.
     */
    public String total_fee;
    public String body;
    @Override
    public Class getJsonCls() {
        return WxPayResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/thinkphp/index.php?m=home&c=Wxapi&a=index";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("device_info", device_info);
        reqParams.put("out_trade_no", out_trade_no);
        reqParams.put("spbill_create_ip", spbill_create_ip);
        reqParams.put("total_fee", total_fee);
        reqParams.put("body",body);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<WxPayResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
