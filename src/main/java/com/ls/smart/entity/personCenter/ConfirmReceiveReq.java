/*
 * Confirms receipt of an order by posting its order_id to a fixed endpoint and expects an empty
 * ConfirmReceiveResp.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ConfirmReceiveReq extends AbsGMRequest {

    public String order_id;

    @Override
    public Class getJsonCls() {
        return ConfirmReceiveResp.class;
    }

    @Override
    public String getUrl() {
        return "http://backend.example/newwisdom/wcmobile/?url=/order/confirmgoods";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        // order_id is the only parameter. No user_id is sent, unlike the cancel and evaluate
        // requests.
        reqParams.put("order_id", order_id);
        return reqParams;
    }
    public void httpData(Context _context, GMApiHandler<ConfirmReceiveResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
