/*
 * Posts a mobile number, verification code and user id to the family petitioner path under the
 * inherited BaseUrl, and expects an array of FamilyPetitionerResp. Callers fill the three public
 * fields, then call httpData, which hands this request and the handler to the shared GMNetRequest
 * instance.
 */
package com.ls.smart.entity.personCenter.familyInfo;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class FamilyPetitionerReq extends AbsGMRequest{

    public String mobile;
    public String VerifyCode;
    public String user_id;

    @Override
    public Class getJsonCls() {
        // An array type, which is why httpData takes a handler typed on FamilyPetitionerResp[].
        return FamilyPetitionerResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/family/petitioner";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("mobile", mobile);
        reqParams.put("VerifyCode", VerifyCode);
        reqParams.put("user_id", user_id);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<FamilyPetitionerResp[]> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
