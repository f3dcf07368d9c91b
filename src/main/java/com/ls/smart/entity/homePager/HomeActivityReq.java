/*
 * Describes a parameterless call to the activity path under BaseUrl whose result is a single
 * HomeActivityResp object rather than an array; httpData posts it through the shared GMNetRequest
 * instance.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

//首页活动接口
public class HomeActivityReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return HomeActivityResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/activity";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context, GMApiHandler<HomeActivityResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
