/*
 * Fetches property cost options with a GET. user_id is joined straight into the URL text rather
 * than sent as a parameter, so it needs a value before httpData is called. The JSON reply is
 * parsed into PropertyPropertyCostsResp.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PropertyPropertyCostsReq extends AbsGMRequest {

    public String user_id;

    @Override
    public Class getJsonCls() {
        return PropertyPropertyCostsResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/property_costs&user_id="+user_id;
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    public void httpData(final Context _context, final GMApiHandler<PropertyPropertyCostsResp> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }

}
