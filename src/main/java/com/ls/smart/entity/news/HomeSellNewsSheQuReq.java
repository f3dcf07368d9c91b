/*
 * Requests the community activity items for one article with a GET and expects an array of
 * HomeSellNewsSheQuResp.
 */
package com.ls.smart.entity.news;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*社区活动*/
public class HomeSellNewsSheQuReq extends AbsGMRequest {

    public String article_id;

    @Override
    public Class getJsonCls() {
        return HomeSellNewsSheQuResp[].class;
    }
    @Override
    public String getUrl() {
        // The id is joined into the URL exactly as it stands, so set it first; a null id becomes
        // the text "null".
        return BaseUrl  + "/home/community_new&article_id=" + article_id;
    }

    @Override
    public ReqParams getRequestParams() {
        // Returns null because the only value, the article id, already travels in the URL of this
        // GET.
        return null;
    }
    public void httpData(Context _context, GMApiHandler<HomeSellNewsSheQuResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().get(_context, this, _gmApiHandler);
    }
}
