/*
 * Requests a registration verification code by posting only the mobile number to a fixed full
 * address, typed on GetVerificationCodeResp. Set mobile before calling httpData, which passes this
 * request and the handler to the shared GMNetRequest.
 */
package com.ls.smart.entity.registeredReq;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class GetVerificationCodeReq extends AbsGMRequest{

    /**
     * The only request parameter, sent under the key mobile.
     */
    public String mobile;

    @Override
    public Class getJsonCls() {
        return GetVerificationCodeResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.backend.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=getVerifyCode_re";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("mobile", mobile);

        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<GetVerificationCodeResp> _gmApiHandler){
        GMNetRequest.getInstance().post(_context,this,_gmApiHandler);
    }

}
