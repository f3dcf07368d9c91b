/*
 * Lists goods from a caller-chosen endpoint. url is appended to a fixed address prefix, so it must
 * be set before the request runs; if it is null, Java concatenation appends the text "null". No
 * parameters are sent, and the reply is an IntegralForResp array.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class IntegralForReq extends AbsGMRequest {


    public String url;

    @Override
    public Class getJsonCls() {
        return IntegralForResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.api-server.example/newwisdom/wcmobile/?url=" +url;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(Context _context,GMApiHandler<IntegralForResp[]> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
