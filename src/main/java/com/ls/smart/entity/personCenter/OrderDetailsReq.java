/*
 * Asks for the details of one order, sending order_id and user_id and pairing the reply with
 * OrderDetailsResp; unlike PersonInfoMainReq, getUrl returns a fixed full address instead of
 * building on BaseUrl.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 *商品订单详情
 */

public class OrderDetailsReq extends AbsGMRequest{

    public OrderDetailsReq() {

    }

    @Override
    public String getUrl() {
    //测试
        return  "http://test.shop.example/newwisdom/wcmobile/?url=/order/order_detail";
    }

    @Override
    public Class getJsonCls() {
       return OrderDetailsResp.class;
    }

    @Override
    public ReqParams getRequestParams() {
        // Reads the two public fields as they stand when it runs, so set them first; one left
        // unset is passed to put as null.
        ReqParams params = new ReqParams();
        params.put("order_id", order_id);
        params.put("user_id", user_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderDetailsResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
    public String  order_id,user_id;
}
