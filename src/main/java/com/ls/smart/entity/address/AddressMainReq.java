/*
 * Looks up a user's address by user_id; getJsonCls has the reply parsed as AddressMainResp, and
 * httpData posts this request through the shared GMNetRequest instance to the caller's handler.
 */
package com.ls.smart.entity.address;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class AddressMainReq extends AbsGMRequest {
    /**
     * Set this before httpData, since getRequestParams reads it at send time.
     */
    public String user_id;

    @Override
    public Class getJsonCls() {
        return AddressMainResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.store.example/newwisdom/wcmobile/?url=/address/is_address";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<AddressMainResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
