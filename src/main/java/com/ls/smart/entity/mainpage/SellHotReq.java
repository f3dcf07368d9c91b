/*
 * Fetches the hot-selling product list by posting a type value to the sell_hot action at a fixed
 * address that does not use BaseUrl. The reply is parsed into an array of SellHotResp, matching
 * the array class from getJsonCls and the handler type in httpData.
 */
package com.ls.smart.entity.mainpage;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 热销 req
 */
public class SellHotReq extends AbsGMRequest {

    public String type;

    @Override
    public Class getJsonCls()
    {
        return SellHotResp[].class;
    }


    @Override
    public String getUrl()
    {
        return "http://test.server.example/newwisdom/wcmobile/?url=/home/sell_hot";
    }

    @Override
    public ReqParams getRequestParams()
    {

        ReqParams reqParams = new ReqParams();
        reqParams.put("type", type);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<SellHotResp[]> _gmApiHandler) {

        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
