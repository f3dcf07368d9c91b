/*
 * Posts an evaluation of an order to a fixed endpoint and expects an empty EvaluateOrderResp. The
 * evaluation is text in evaluate plus serve and satisfaction values, sent with the order and user
 * ids.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class EvaluateOrderReq extends AbsGMRequest {
    public String order_id;
    public String user_id;
    public String evaluate;
    public String serve;
    public String satisfaction;

    @Override
    public Class getJsonCls() {
        return EvaluateOrderResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/property_evaluate";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("order_id", order_id);
        reqParams.put("user_id", user_id);
        reqParams.put("evaluate", evaluate);
        // serve and satisfaction are strings passed through unchanged, so the caller sets any
        // rating scale.
        reqParams.put("serve", serve);
        reqParams.put("satisfaction", satisfaction);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<EvaluateOrderResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
