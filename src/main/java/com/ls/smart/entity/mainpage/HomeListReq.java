/*
 * Fetches the home page product list by posting a single type value to the home_list action at a
 * fixed address that does not use BaseUrl. The reply is an array of HomeListResp, so getJsonCls
 * returns the array class and the handler in httpData is typed to match.
 */
package com.ls.smart.entity.mainpage;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 首页列表 req
 */
public class HomeListReq extends AbsGMRequest {

    public String type;


    @Override
    public Class getJsonCls()
    {
        return HomeListResp[].class;
    }

    @Override
    public String getUrl()
    {
        return "http://test.server.example/newwisdom/wcmobile/?url=/home/home_list";
    }

    @Override
    public ReqParams getRequestParams()
    {

        ReqParams params = new ReqParams();
        params.put("type", type);
        return params;
    }


    public void httpData(Context _context, GMApiHandler<HomeListResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
