/*
 * Posts user_id and order_id to a fixed full address rather than one built from the inherited
 * BaseUrl. The reply is parsed as OrderMealOrderMealAdResp, a type from the orderMeal package. The
 * httpData handler is typed the same way, so getJsonCls and the handler must change together.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.orderMeal.OrderMealOrderMealAdResp;

public class IntegralConfirmPayReq extends AbsGMRequest {


    public String user_id;
    public String order_id;

    @Override
    public Class getJsonCls() {
        return OrderMealOrderMealAdResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.api-server.example/newwisdom/wcmobile/?url=/order/putorderjifen";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams params =new ReqParams();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        return params;
    }

    public void httpData(Context _context,GMApiHandler<OrderMealOrderMealAdResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
