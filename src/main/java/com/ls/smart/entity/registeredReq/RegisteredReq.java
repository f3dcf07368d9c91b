/*
 * Registers an account by posting mobile, verification code and password to a fixed full address,
 * typed on RegisteredResp. Callers fill all three fields and call httpData, and getRequestParams
 * maps each field to a key of the same name.
 */
package com.ls.smart.entity.registeredReq;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class RegisteredReq extends AbsGMRequest{

    public String mobile;
    public String VerifyCode;
    public String password;

    @Override
    public Class getJsonCls() {
        return RegisteredResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.backend.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=register";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("mobile", mobile);
        // The key keeps the capitalised VerifyCode spelling, as FamilyPetitionerReq does.
        reqParams.put("VerifyCode", VerifyCode);
        reqParams.put("password", password);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<RegisteredResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
