/*
 * Posts a payment for an existing credits-exchange order, identified only by order_id, to a path
 * under the inherited BaseUrl. Set order_id before calling httpData. The reply type,
 * CreditsExchangeMoneyBuyResp, has no fields.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CreditsExchangeMoneyBuyReq extends AbsGMRequest {


    public String order_id;

    @Override
    public Class getJsonCls() {
        return CreditsExchangeMoneyBuyResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/credits_exchange/one_pay";
    }
    @Override
    public ReqParams getRequestParams() {
        ReqParams param =new ReqParams();
        param.put("order_id", order_id);
        return param;
    }
    public void httpData(Context _context,GMApiHandler<CreditsExchangeMoneyBuyResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
