/*
 * Fetches a user's consumption orders as an array of OrderOrderConsumeResp, posting user_id to a
 * path the caller puts in url, appended to BaseUrl.
 */
package com.ls.smart.entity.personCenter.consumeOrder;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**消费-全部消费订单*/

public class OrderOrderConsumeReq extends AbsGMRequest {

    @Override
    public String getUrl() {
        // A null url makes string concatenation append the text null, so url must be set before
        // the request is sent.
        return BaseUrl + url;
    }

    @Override
    public Class getJsonCls() {
        return OrderOrderConsumeResp[].class;
    }

    /** 获取当前参数 */
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<OrderOrderConsumeResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

     public String user_id;

    public String url;
}
