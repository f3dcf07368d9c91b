/*
 * Sends a parent_id to a fixed esecond_class address, not built from BaseUrl, and passes the reply
 * to the handler as a CategorySecondThirdResp array, where each element carries its own
 * third_class entries. Set parent_id before calling httpData.
 */
package com.ls.smart.entity.mainpage.superMarket;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CategorySecondThirdReq extends AbsGMRequest {
    public String parent_id;

    @Override
    public Class getJsonCls() {
        return CategorySecondThirdResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/esecond_class";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("parent_id", parent_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<CategorySecondThirdResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
