/*
 * Requests the detail of a single information article for a given user, posting article_id and
 * user_id to information_detail under BaseUrl. Set both fields before calling httpData; the reply
 * is a single PersonInfoDetailsResp object, matching the class returned by getJsonCls.
 */
package com.ls.smart.entity.infoCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PersonInfoDetailsReq extends AbsGMRequest {


    public String article_id; //	 资讯id

    public String user_id; //	 用户id

    @Override
    public Class getJsonCls()
    {
        return PersonInfoDetailsResp.class;
    }

    @Override
    public String getUrl()
    {
        return BaseUrl + "/information/information_detail";
    }

    @Override
    public ReqParams getRequestParams()
    {
        ReqParams reqParams = new ReqParams();
        reqParams.put("article_id", article_id);
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<PersonInfoDetailsResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
