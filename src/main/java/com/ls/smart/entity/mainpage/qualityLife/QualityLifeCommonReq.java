/*
 * Posts a cat_id to a fixed quality_life address, written out in full rather than built from
 * BaseUrl, and returns a QualityLifeCommonResp array to the handler given to httpData. Set cat_id
 * before calling httpData, because getRequestParams reads it when the request is assembled.
 */
package com.ls.smart.entity.mainpage.qualityLife;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class QualityLifeCommonReq extends AbsGMRequest {
    public String cat_id;

    @Override
    public Class getJsonCls() {
        return QualityLifeCommonResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/quality_life";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<QualityLifeCommonResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
