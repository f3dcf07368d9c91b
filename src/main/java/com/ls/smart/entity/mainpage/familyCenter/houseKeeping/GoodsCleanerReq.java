/*
 * Requests the cleaner goods list, sending no parameters, and types the reply as an array of
 * GoodsCleanerResp.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsCleanerReq extends AbsGMRequest {


    @Override
    public Class getJsonCls() {
        return GoodsCleanerResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/cleaner";
    }

    @Override
    public ReqParams getRequestParams() {
        // Returns null rather than an empty ReqParams, so this call carries no fields of its own.
        return null;
    }

    public void httpData(Context _context, GMApiHandler<GoodsCleanerResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
