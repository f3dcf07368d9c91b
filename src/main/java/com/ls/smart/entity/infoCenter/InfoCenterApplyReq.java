/*
 * Builds and sends the request that records one user's interest in one information article,
 * posting user_id, article_id and is_receive to the receive_apply path under the inherited
 * BaseUrl. Callers set the three public fields, then call httpData; the reply type is
 * InfoCenterApplyResp.
 */
package com.ls.smart.entity.infoCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class InfoCenterApplyReq extends AbsGMRequest {

    public String user_id; //	 用户id

    public String article_id; //	 资讯id

    public String is_receive; //	 是否对资讯感兴趣  1:感兴趣  2:不感兴趣

    @Override
    public Class getJsonCls()
    {
        return InfoCenterApplyResp.class;
    }

    @Override
    public String getUrl()
    {
        return BaseUrl + "/information/receive_apply";
    }

    @Override
    public ReqParams getRequestParams()
    {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        reqParams.put("article_id", article_id);
        reqParams.put("is_receive", is_receive);
        return reqParams;
    }

    /**
     * The handler's type parameter and the class from getJsonCls both name InfoCenterApplyResp and
     * must stay the same class.
     */
    public void httpData(Context _context, GMApiHandler<InfoCenterApplyResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
