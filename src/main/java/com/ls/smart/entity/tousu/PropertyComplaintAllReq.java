/*
 * Submits a complaint by posting five string fields (cat_id, user_id, content, consignee, mobile)
 * to the complaint_all path under BaseUrl. The reply maps to PropertyComplaintAllResp, which holds
 * no data.
 */
package com.ls.smart.entity.tousu;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class PropertyComplaintAllReq extends AbsGMRequest {
    // 发起投诉

    public String cat_id;
    public String user_id;
    public String content;
    public String consignee;
    public String mobile;

    @Override
    public Class getJsonCls() {
        return PropertyComplaintAllResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/property/complaint_all";
    }

    @Override
    public ReqParams getRequestParams() {
        // Each field is put under a key equal to its own name; set all five before httpData, since
        // none has a default.
        ReqParams reqParams = new ReqParams();
        reqParams.put("cat_id", cat_id);
        reqParams.put("user_id", user_id);
        reqParams.put("content", content);
        reqParams.put("consignee", consignee);
        reqParams.put("mobile", mobile);
        return reqParams;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<PropertyComplaintAllResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
