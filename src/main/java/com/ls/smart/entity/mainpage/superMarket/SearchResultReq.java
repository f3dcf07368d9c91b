/*
 * Sends the goods_name text to a fixed goods_search address, not built from BaseUrl, and passes
 * the matches to the handler as a SearchResultResp array. getRequestParams reads goods_name, so
 * assign it before calling httpData, which posts through the shared GMNetRequest instance.
 */
package com.ls.smart.entity.mainpage.superMarket;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class SearchResultReq extends AbsGMRequest {
    public String goods_name;

    @Override
    public Class getJsonCls() {
        return SearchResultResp[].class;
    }

    @Override
    public String getUrl() {
        return "http://test.shop.example/newwisdom/wcmobile/?url=/goods/goods_search";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("goods_name", goods_name);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<SearchResultResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
