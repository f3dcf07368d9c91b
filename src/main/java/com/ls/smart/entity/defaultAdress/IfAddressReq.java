/*
 * Makes the same user_id lookup as AddressMainReq, but builds its URL from the inherited BaseUrl
 * plus the path. Its reply type is IfAddressResp, which holds status as a string.
 */
package com.ls.smart.entity.defaultAdress;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class IfAddressReq extends AbsGMRequest {
    /**
     * Set this before httpData, since getRequestParams reads it when sending.
     */
    public String user_id;

    @Override
    public Class getJsonCls() {
        return IfAddressResp.class;
    }

    @Override
    public String getUrl() {
        return  BaseUrl + "/address/is_address";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<IfAddressResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
