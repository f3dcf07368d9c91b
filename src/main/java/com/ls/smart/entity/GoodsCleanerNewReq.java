/*
 * Fetches cleaner goods with a parameterless GET to BaseUrl joined with goods/cleaner. The JSON
 * reply is parsed into GoodsCleanerNewResp and passed to the handler given to httpData.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsCleanerNewReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return GoodsCleanerNewResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "goods/cleaner";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(final Context _context, final GMApiHandler<GoodsCleanerNewResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

}
