/*
 * Submits a user's evaluation of a consumption order to the order/property_evaluate path under
 * BaseUrl, sending order_id, evaluate, serve and satisfaction as parameters; the reply class
 * OrderConsumeResp has no fields.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 用户评论消费订单
 */

public class OrderConsumeReq extends AbsGMRequest {

    @Override
    public String getUrl() {
        return BaseUrl + "/order/property_evaluate";
    }

    @Override
    public Class getJsonCls() {
        return OrderConsumeResp.class;
    }

    /** 获取当前参数 */
    @Override
    public ReqParams getRequestParams() {
        // Puts the four public fields as they stand when this runs, so set all of them before
        // httpData; any left unset is passed to put as null.
        ReqParams params = new ReqParams();
        params.put("order_id", order_id);
        params.put("evaluate", evaluate);
        params.put("serve", serve);
        params.put("satisfaction", satisfaction);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderConsumeResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

    public String order_id;
    public String evaluate;
    public String serve;
    public String satisfaction;
}
