/*
 * Fetches the information article list for one user by posting user_id to the information path
 * under BaseUrl. The reply is an array of InfoCenterResp, so getJsonCls returns the array class
 * and the handler in httpData is typed to the same array.
 */
package com.ls.smart.entity.infoCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class InfoCenterReq extends AbsGMRequest {

    public String user_id; //	 用户id

    @Override
    public Class getJsonCls()
    {
        return InfoCenterResp[].class;
    }

    @Override
    public String getUrl()
    {
        return BaseUrl + "/information/information/";
    }

    @Override
    public ReqParams getRequestParams()
    {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<InfoCenterResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
