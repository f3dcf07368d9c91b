/*
 * Sends only user_id to /buy/hourly_pay and types the reply as an array of name and value pairs
 * from this package's BuyCleanerBuyResp.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyCleanerBuyReq extends AbsGMRequest {

    public String user_id;

    @Override
    public Class getJsonCls() {
        return BuyCleanerBuyResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/buy/hourly_pay";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    /**
     * Shares its simple name with the request in the parent package, which hits /buy/cleaner_buy
     * instead; the import decides which is used.
     */
    public void httpData(Context _context, GMApiHandler<BuyCleanerBuyResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
