/*
 * Requests the carousel pictures of one rental listing. The caller fills in goods_id,
 * getRequestParams sends it as the goods_id parameter, and httpData posts the request with a
 * handler typed for a HouseRentPicResp array.
 */
package com.ls.smart.entity.mainpage.houseLease;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 出租房屋明细-轮播
 */

public class HouseRentPicReq extends AbsGMRequest {

    /**
     * Needs to be set before httpData. Each call to getRequestParams builds a fresh ReqParams from
     * its current value.
     */
    public String goods_id;//请求参数：序号


    @Override
    public Class getJsonCls() {
        return HouseRentPicResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/house_rent/house_rent_pic";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("goods_id", goods_id);

        return params;
    }

    public void httpData(Context _context, GMApiHandler<HouseRentPicResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
