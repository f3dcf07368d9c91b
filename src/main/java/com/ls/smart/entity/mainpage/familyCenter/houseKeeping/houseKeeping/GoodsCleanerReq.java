/*
 * Fetches the cleaner goods from the same /goods/cleaner path as the parent package's request, but
 * with a GET instead of a POST and a reply typed as one GoodsCleanerResp rather than an array.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GoodsCleanerReq extends AbsGMRequest {


    @Override
    public Class getJsonCls() {
        return GoodsCleanerResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/cleaner";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<GoodsCleanerResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
