/*
 * Describes a POST request to the cake goods endpoint that sends no parameters of its own;
 * httpData passes this object and a handler typed for a GoodsCakeResp array to the shared
 * GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.flowerAndCake;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 蛋糕
 */

public class GoodsCakeReq extends AbsGMRequest {
    public Class getJsonCls() {
        return GoodsCakeResp[].class;
    }

    public String getUrl() {
        return BaseUrl+"/goods/cake";
    }

    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<GoodsCakeResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
