/*
 * Describes a POST that removes one address by id: getUrl names the endpoint, getRequestParams
 * packs address_id, getJsonCls has the reply parsed as AddressDeleteResp, and httpData sends it.
 */
package com.ls.smart.entity.address;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class AddressDeleteReq extends AbsGMRequest {
    /**
     * Set this before httpData, because getRequestParams reads it only when the form is built.
     */
    public String address_id;

    @Override
    public Class getJsonCls() {
        return AddressDeleteResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.store.example/newwisdom/wcmobile/?url=/address/del_address";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("address_id", address_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<AddressDeleteResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
