/*
 * Posts a single order_sn to a fixed payment-result endpoint and expects an AlipayResultResp with
 * a status field.
 */
package com.ls.smart.entity.pay;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*微信支付成功的回调*/
public class AlipayResultReq extends AbsGMRequest {
    public String order_sn;
    @Override
    public Class getJsonCls() {
        return AlipayResultResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/thinkphp/index.php?m=Home&c=Wxapi&a=return_result";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("order_sn", this.order_sn);
        return reqParams;
    }
    /**
     * Sends the POST through the shared GMNetRequest instance. The handler's type parameter must
     * match the class that getJsonCls returns.
     */
    public void httpData(Context _context, GMApiHandler<AlipayResultResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
