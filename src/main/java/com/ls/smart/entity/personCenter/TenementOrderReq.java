/*
 * Requests the property notice list for a user, posting only user_id to a fixed full address
 * rather than one built on BaseUrl.
 */
package com.ls.smart.entity.personCenter;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

/**
 * 物业信息公告
 */

public class TenementOrderReq extends AbsGMRequest {
    @Override
    public String getUrl() {
        //测试
        return "http://test.shop.example/newwisdom/wcmobile/?url=/property/property_list";
    }

    /**
     * An array class, so the reply is expected as a list of TenementOrderResp entries, matching
     * the array-typed handler in httpData.
     */
    @Override
    public Class getJsonCls() {
        return TenementOrderResp[].class;
    }

    /** 获取当前参数 */
    @Override
    public ReqParams getRequestParams() {
        ReqParams params = new ReqParams();
        params.put("user_id", user_id);
        return params;
    }

    public void httpData(Context _context, GMApiHandler<TenementOrderResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

    public String user_id;
}
