/*
 * POSTs article_id to /home/activity_list and expects a JSON array. For that reason getJsonCls
 * names HomeNewHuoResp[], and the handler receives an array of entries rather than a single
 * object. article_id needs a value before httpData is called.
 */
package com.ls.smart.entity;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeNewHuoReq extends AbsGMRequest {

    public String article_id;

    @Override
    public Class getJsonCls() {
        return HomeNewHuoResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/home/activity_list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();

        reqParams.put("article_id", article_id);

        return reqParams;
    }

    public void httpData(final Context _context, final GMApiHandler<HomeNewHuoResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
