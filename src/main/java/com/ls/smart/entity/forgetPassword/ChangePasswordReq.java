/*
 * Describes a call that sends mobile, password and VerifyCode as three parameters to a full URL
 * fixed in getUrl rather than built from BaseUrl, with ChangePasswordResp as the result type.
 * httpData posts it through the shared GMNetRequest instance.
 */
package com.ls.smart.entity.forgetPassword;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class ChangePasswordReq extends AbsGMRequest {

    public String mobile;
    public String password;
    /**
     * The parameter key keeps this capitalized spelling, so renaming the field must not change the
     * string passed to put.
     */
    public String VerifyCode;

    @Override
    public Class getJsonCls() {
        return ChangePasswordResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=modifield";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("mobile", mobile);
        reqParams.put("password", password);
        reqParams.put("VerifyCode", VerifyCode);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<ChangePasswordResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
