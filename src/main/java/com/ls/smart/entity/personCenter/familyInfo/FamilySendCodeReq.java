/*
 * Posts a family serial number and a mobile number to a fixed full address, not one built from
 * BaseUrl, to ask for a verification code, typed on FamilySendCodeResp. Set both fields, then call
 * httpData.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class FamilySendCodeReq extends AbsGMRequest{

    public String family_sn;
    public String mobile;

    @Override
    public Class getJsonCls() {
        return FamilySendCodeResp.class;
    }

    @Override
    public String getUrl() {
        // An absolute address, so changing BaseUrl does not affect this request.
        return "http://test.backend.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=getVerifyCode_fa";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("family_sn", family_sn);
        reqParams.put("mobile", mobile);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<FamilySendCodeResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
