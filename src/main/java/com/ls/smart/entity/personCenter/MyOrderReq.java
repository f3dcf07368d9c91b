/*
 * Posts user_id and type to the same fixed endpoint that MyOrdersReq uses and expects an array of
 * MyOrderResp.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*我的订单*/
public class MyOrderReq extends AbsGMRequest {
    public String user_id;
    /**
     * type is sent as given. This request and MyOrdersReq send the same keys to the same endpoint
     * and differ only in the class the reply array is read into.
     */
    public String type;

    @Override
    public Class getJsonCls() {
        return MyOrderResp[].class;
    }
    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/order_consume";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("type", type);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<MyOrderResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
