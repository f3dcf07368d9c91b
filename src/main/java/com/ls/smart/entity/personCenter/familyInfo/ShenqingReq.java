/*
 * Posts user id, mobile and family serial number to the person info family apply path under
 * BaseUrl, typed on a single ShenqingResp. Fields must be set before httpData, since
 * getRequestParams reads their current values.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ShenqingReq extends AbsGMRequest{

    public String user_id;
    public String mobile;
    public String family_sn;
    @Override
    public Class getJsonCls() {
        return ShenqingResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/person_info/family_apply";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        // Uses the same mobile and family_sn keys as FamilySendCodeReq.
        reqParams.put("user_id", user_id);
        reqParams.put("mobile", mobile);
        reqParams.put("family_sn", family_sn);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<ShenqingResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
