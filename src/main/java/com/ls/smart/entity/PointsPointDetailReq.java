/*
 * POSTs article_id as a form parameter to /points/point_detail and parses the reply into
 * PointsPointDetailResp, a type that declares no fields. getRequestParams copies article_id when
 * it builds the parameters, so the field needs a value before httpData is called.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PointsPointDetailReq extends AbsGMRequest {

    public String article_id;

    @Override
    public Class getJsonCls() {
        return PointsPointDetailResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/points/point_detail";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();

        reqParams.put("article_id", article_id);

        return reqParams;
    }

    public void httpData(final Context _context, final GMApiHandler<PointsPointDetailResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
