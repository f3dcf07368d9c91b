/*
 * Fetches a user's evaluation history. Only user_id is sent, and the reply is read as an array of
 * MyAllEvaluateResp, one element per evaluation.
 */
package com.ls.smart.entity.myTenement.evaluate;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class MyAllEvaluateReq extends AbsGMRequest {
    /*user_id*/

    public String user_id;

    @Override
    public Class getJsonCls() {
        // This is an array class, so the reply is parsed as a list of records, and the handler
        // type in httpData must stay the matching array type.
        return MyAllEvaluateResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/evaluate_all_list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }

    public void httpData(Context context, GMApiHandler<MyAllEvaluateResp[]> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }


}
