/*
 * Posts an evaluation to an endpoint whose path the caller sets in url and expects an EvaluateResp
 * back. The evaluation is content and rank, sent with user, category and article ids.
 */
package com.ls.smart.entity.myTenement.repairs;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/*评价工单处理*/
public class EvaluateReq extends AbsGMRequest {
    public String content;
    public String rank;
    public String user_id;
    public String cat_id;
    public String article_id;
    /**
     * This path is appended to the inherited BaseUrl, so set it before httpData runs. A null here
     * is joined in as the text "null".
     */
    public String url;
    @Override
    public Class getJsonCls() {
        return EvaluateResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + this.url;
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("cat_id", this.cat_id);
        reqParams.put("content", this.content);
        reqParams.put("rank", this.rank);
        reqParams.put("user_id", this.user_id);
        reqParams.put("article_id", this.article_id);
        return reqParams;
    }
    /**
     * Posts through the shared GMNetRequest instance. The handler's type must stay the same class
     * that getJsonCls returns.
     */
    public void httpData(Context _context, GMApiHandler<EvaluateResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
