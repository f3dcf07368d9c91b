/*
 * Describes the community_new call under BaseUrl, sent with one article_id parameter, with an
 * array of HomeSellNewsResp as the result type; httpData posts it through the shared GMNetRequest
 * instance.
 */
package com.ls.smart.entity.homePager;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeSellNewsReq extends AbsGMRequest {

    /**
     * Null until set; the only value sent.
     */
    public String article_id;

    @Override
    public Class getJsonCls() {
        return HomeSellNewsResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/community_new";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("article_id", article_id);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<HomeSellNewsResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
