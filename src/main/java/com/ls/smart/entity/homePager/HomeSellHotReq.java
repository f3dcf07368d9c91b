/*
 * Describes a parameterless call to the sell_hot path under BaseUrl with an array of this
 * package's HomeSellHotResp as the result type; the homeCenter class of the same name differs in
 * path and result package.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeSellHotReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return HomeSellHotResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/sell_hot";
    }

    @Override
    public ReqParams getRequestParams() {
        // No parameters are built for this call.
        return null;
    }

    public void httpData(Context _context, GMApiHandler<HomeSellHotResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
