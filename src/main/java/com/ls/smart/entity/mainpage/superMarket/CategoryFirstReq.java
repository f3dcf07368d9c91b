/*
 * Fetches categories for a parent_id from a fixed efirst_class address and passes them to the
 * handler as a CategoryFirstResp array. The address is complete in getUrl and does not use
 * BaseUrl. Assign parent_id before calling httpData so that getRequestParams can send it.
 */
package com.ls.smart.entity.mainpage.superMarket;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CategoryFirstReq extends AbsGMRequest {
    public String parent_id;

    @Override
    public Class getJsonCls() {
        return CategoryFirstResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/efirst_class";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("parent_id", parent_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<CategoryFirstResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
