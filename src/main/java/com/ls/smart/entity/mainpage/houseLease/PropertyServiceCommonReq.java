/*
 * Fetches goods for the category chosen by cat_id and types its handler for an array of
 * QualityLifeCommonResp from the qualityLife package; httpData posts it through the shared
 * GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.houseLease;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;

/**
 * 物业通用
 */

public class PropertyServiceCommonReq extends AbsGMRequest {

    public String cat_id;

    @Override
    public Class getJsonCls() {
        return QualityLifeCommonResp[].class;
    }

    @Override
    public String getUrl() {
        // Returns a fixed absolute address instead of one built from BaseUrl, so this request does
        // not follow whatever BaseUrl holds.
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/house";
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
