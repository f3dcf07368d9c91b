/*
 * Loads a user's complaint list. user_id is posted to the complaint_all_list path under BaseUrl,
 * and the JSON array reply becomes a PropertyComplaintAllListResp array for the handler.
 */
package com.ls.smart.entity.tousu;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PropertyComplaintAllListReq extends AbsGMRequest {
    // post  投诉列表

    public String user_id;

    @Override
    public Class getJsonCls() {
        // An array class, matching the array handler type in httpData.
        return PropertyComplaintAllListResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/complaint_all_list";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("user_id", user_id);
        return reqParams;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<PropertyComplaintAllListResp[]> _gmApiHandler) {
        // Set user_id first; it is the only parameter getRequestParams sends.
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
