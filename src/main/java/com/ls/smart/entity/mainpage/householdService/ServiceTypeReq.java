/*
 * Requests the cleaning options and prices for one goods item, sending goods_id as the only
 * parameter. getJsonCls returns the array class ServiceTypeResp[].class, matching the array-typed
 * handler in httpData. Set goods_id before calling httpData.
 */
package com.ls.smart.entity.mainpage.householdService;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ServiceTypeReq extends AbsGMRequest {


    public String goods_id;

    @Override
    public Class getJsonCls() {
        return ServiceTypeResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.api-server.example/newwisdom/wcmobile/?url=/goods/clean_unit_price";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params =new ReqParams();
        params.put("goods_id", goods_id);
        return params;
    }
    public void httpData(Context _context,GMApiHandler<ServiceTypeResp[]> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
