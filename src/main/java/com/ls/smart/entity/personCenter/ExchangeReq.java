/*
 * Sends one user_id in a POST to a fixed endpoint and reads the reply as an array.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*查询当前用户中的所有售后订单，在服务订单里面*/
public class ExchangeReq extends AbsGMRequest {
    public String user_id;

    @Override
    public Class getJsonCls() {
        // Shares the MyOrdersResp[] type with MyOrdersReq. Changing it means changing the handler
        // type in httpData as well.
        return MyOrdersResp[].class;
    }
    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/order_afterslaes";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }
    public void httpData(Context _context, GMApiHandler<MyOrdersResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
