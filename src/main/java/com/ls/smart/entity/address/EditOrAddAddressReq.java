/*
 * Posts a full address to the same save_address endpoint that SaveAddressReq uses. It differs only
 * in also sending address_id, and the reply is parsed as SaveAddressResp.
 */
package com.ls.smart.entity.address;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class EditOrAddAddressReq extends AbsGMRequest {
    /**
     * Sent as address_id along with the other fields; it is the one parameter that SaveAddressReq
     * lacks.
     */
    public String address_id;
    public String user_id;
    public String address;
    public String mobile;
    public String province;
    public String city;
    public String district;
    /**
     * Sent under the key consignee, while the reply models hold the contact under name.
     */
    public String consignee;

    @Override
    public Class getJsonCls() {
        return SaveAddressResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.store.example/newwisdom/wcmobile/?url=/address/save_address";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("address_id", address_id);
        reqParams.put("user_id", user_id);
        reqParams.put("address", address);
        reqParams.put("mobile", mobile);
        reqParams.put("province", province);
        reqParams.put("city", city);
        reqParams.put("district", district);
        reqParams.put("consignee", consignee);
        return reqParams;
    }

    /**
     * Posts through the shared GMNetRequest instance; the handler gets a SaveAddressResp, which
     * has no fields.
     */
    public void httpData(Context _context, GMApiHandler<SaveAddressResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
