/*
 * Requests an article list from the managemoneylist path under BaseUrl and sets no fields of its
 * own. The reply is parsed as an array of BuyLicaiBuyResp, matching getJsonCls and the handler
 * type in httpData.
 */
package com.ls.smart.entity.licai;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class BuyLicaiBuyReq extends AbsGMRequest {

    @Override
    public Class getJsonCls()
    {
        return BuyLicaiBuyResp[].class;
    }

    @Override
    public String getUrl()
    {

        return BaseUrl + "/manage_money/managemoneylist";
    }

    @Override
    public ReqParams getRequestParams()
    {
        // Returns null rather than an empty ReqParams; this request sets no parameters.
        return null;
    }


    public void httpData(Context _context, GMApiHandler<BuyLicaiBuyResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
