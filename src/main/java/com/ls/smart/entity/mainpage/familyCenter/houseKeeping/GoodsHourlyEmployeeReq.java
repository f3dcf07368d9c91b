/*
 * Fetches the hourly worker offer from /goods/hourly_employee by posting with no parameters, and
 * types the reply as a single GoodsHourlyEmployeeResp.
 */
package com.ls.smart.entity.mainpage.familyCenter.houseKeeping;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 小时工
 */

public class GoodsHourlyEmployeeReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        return GoodsHourlyEmployeeResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/goods/hourly_employee";
    }

    @Override
    public ReqParams getRequestParams() {
        // Null here means the request adds no parameters, so callers have no fields to set before
        // httpData.
        return null;
    }

    public void httpData(Context _context, GMApiHandler<GoodsHourlyEmployeeResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
