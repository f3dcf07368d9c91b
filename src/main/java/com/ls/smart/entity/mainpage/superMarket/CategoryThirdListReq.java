/*
 * Lists goods for one cat_id from a fixed third_list address outside BaseUrl, and reuses
 * QualityLifeCommonResp from the qualityLife package as the reply element, so the handler in
 * httpData takes that array type. Set cat_id before calling httpData.
 */
package com.ls.smart.entity.mainpage.superMarket;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;
import com.ls.smart.entity.mainpage.qualityLife.QualityLifeCommonResp;

public class CategoryThirdListReq extends AbsGMRequest {
    public String cat_id;

    @Override
    public Class getJsonCls() {
        return QualityLifeCommonResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/third_list";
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
