/*
 * Asks for the details of one rental listing. The caller sets goods_id, getRequestParams puts it
 * under the key goods_id, and httpData posts the request so the handler receives a single
 * HouseRentDetailResp rather than an array.
 */
package com.ls.smart.entity.mainpage.houseLease;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HouseRentDetailReq extends AbsGMRequest {
    /**
     * Must be set before httpData runs; if left unset, null is what gets put into the params.
     */
    public String goods_id;//请求参数：序号

    @Override
    public Class getJsonCls() {
        return HouseRentDetailResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/house_rent/house_rent_detail";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("goods_id", goods_id);

        return params;
    }

    public void httpData(Context _context, GMApiHandler<HouseRentDetailResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }


}
