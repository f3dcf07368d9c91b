/*
 * Requests the categories for a given parent_id from the all_class endpoint. The reply is parsed
 * as a CategoryResp array and passed by httpData to the caller's handler.
 */
package com.ls.smart.entity.category;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CategoryReq extends AbsGMRequest {
    public String parent_id;

    @Override
    public Class getJsonCls() {
        // An array class, so the reply is read as a JSON list of categories.
        return CategoryResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.store.example/newwisdom/wcmobile/?url=/goods/all_class";
    }


    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("parent_id",parent_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<CategoryResp []> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
