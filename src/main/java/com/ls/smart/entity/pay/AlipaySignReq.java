/*
 * Posts one data string to a fixed signing endpoint and expects an AlipaySignResp holding a sign
 * value.
 */
package com.ls.smart.entity.pay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class AlipaySignReq extends AbsGMRequest {
    public String data;
    @Override
    public Class getJsonCls() {
        return AlipaySignResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/wisdom/notify/pay_b/zf.php";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        // The whole payload is sent as is under the single key data, so the caller must encode any
        // structure into that one string.
        reqParams.put("data", data);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<AlipaySignResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
