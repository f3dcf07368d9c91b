/*
 * Deletes an order by posting its order_id to a fixed endpoint.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*删除订单*/
public class DeleteOrderReq extends AbsGMRequest {
    public String order_id;

    @Override
    public Class getJsonCls() {
        // The reply is read as EvaluateOrderResp, which has no fields to read. The handler in
        // httpData must use that same type.
        return EvaluateOrderResp.class;
    }
    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/orderdelete";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("order_id", order_id);
        return params;
    }
    public void httpData(Context _context, GMApiHandler<EvaluateOrderResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
