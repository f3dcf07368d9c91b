/*
 * Submits a praise or rating for the property service. The caller sets category, content, contact
 * details and rank, then httpData posts this object through GMNetRequest, using the BaseUrl-based
 * address and the six form fields. The reply is read as EvaluateAllResp, which holds no data.
 */
package com.ls.smart.entity.myTenement.evaluate;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class EvaluateAllReq extends AbsGMRequest {
    /*user_id	会员id	否

    cat_id	表扬类型	否

    content	表扬内容	否

    consignee	联系人	否

    mobile	手机号码	否

    rank	评分*/

    public String cat_id;
    public String consignee;
    public String content;
    public String mobile;
    /**
     * Rank is held as a string and sent exactly as given, and nothing here checks its range.
     */
    public String rank;
    public String user_id;

    @Override
    public Class getJsonCls() {
        return EvaluateAllResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/evaluate_all";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("cat_id", cat_id);
        params.put("user_id", user_id);
        params.put("content", content);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("rank", rank);
        return params;
    }

    public void httpData(Context context, GMApiHandler<EvaluateAllResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }


}
