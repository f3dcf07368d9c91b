/*
 * Requests the specifications and unit prices of one goods item, sending goods_id as the only
 * parameter. ServiceTypeReq posts the same parameter, but here the reply type is a single
 * ServiceTypesResp object rather than an array, and the httpData handler is typed to match.
 */
package com.ls.smart.entity.mainpage.householdService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ServiceTypesReq extends AbsGMRequest {


    public String goods_id;

    @Override
    public Class getJsonCls() {
        return ServiceTypesResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.api-server.example/newwisdom/wcmobile/?url=/goods/goods_unit_price";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params =new ReqParams();
        params.put("goods_id", goods_id);
        return params;
    }
    public void httpData(Context _context,GMApiHandler<ServiceTypesResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
