/*
 * Describes a parameterless call to the new path under BaseUrl whose result is a single
 * HomeNewResp object rather than an array; httpData posts it through the shared GMNetRequest
 * instance.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeNewReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return HomeNewResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/new";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<HomeNewResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
