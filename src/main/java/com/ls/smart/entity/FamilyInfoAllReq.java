/*
 * Fetches family information for one user with a GET. user_id is joined straight into the URL text
 * rather than sent as a request parameter, so it has to be set before httpData. The reply is
 * parsed into FamilyInfoAllResp.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class FamilyInfoAllReq extends AbsGMRequest {

    public String user_id;

    @Override
    public Class getJsonCls() {
        return FamilyInfoAllResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/person_info/family_info&user_id="+user_id;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(final Context _context, final GMApiHandler<FamilyInfoAllResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

}
