/*
 * Sends a user's feedback text to the server. httpData posts this object through GMNetRequest,
 * with the address built from BaseUrl and the form holding user_id and content. The reply is read
 * as PropertyFeedbackResp, which has no fields.
 */
package com.ls.smart.entity.myTenement;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PropertyFeedbackReq extends AbsGMRequest {

    /*content	意见反馈内容	否
    user_id*/
    public String content;
    public String user_id;

    @Override
    public Class getJsonCls() {
        return PropertyFeedbackResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/feedback";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        params.put("content", content);
        return params;
    }

    public void httpData(Context context, GMApiHandler<PropertyFeedbackResp> resHandler) {
        GMNetRequest.getInstance().post(context, this, resHandler);
    }

}
