/*
 * Fetches the welcome-page advert by posting to the home_image action at a fixed address outside
 * BaseUrl, without any fields of its own. The reply is a single WelcomeAdResp object, not an
 * array.
 */
package com.ls.smart.entity.mainpage;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class WelcomeAdReq extends AbsGMRequest {


    @Override
    public Class getJsonCls()
    {
        return WelcomeAdResp.class;
    }

    @Override
    public String getUrl()
    {
        return "http://test.server.example/newwisdom/wcmobile/?url=/home/home_image";
    }

    @Override
    public ReqParams getRequestParams()
    {
        // No ReqParams is built; the request defines no parameters.
        return null;
    }


    public void httpData(Context _context, GMApiHandler<WelcomeAdResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
