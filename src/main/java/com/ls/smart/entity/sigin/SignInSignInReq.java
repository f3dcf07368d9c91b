/*
 * Asks whether a user has already signed in. user_id is posted to the is_sign_in path under
 * BaseUrl, and the reply is parsed into SignInSignInResp.
 */
package com.ls.smart.entity.sigin;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class SignInSignInReq extends AbsGMRequest {
    // post  判断是否签到

    public String user_id;

    @Override
    public Class getJsonCls() {
        // Matches the type parameter of the handler that httpData takes.
        return SignInSignInResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/sign_in/is_sign_in";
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
    public void httpData(Context _context, GMApiHandler<SignInSignInResp> _gmApiHandler) {
        // Uses POST; set user_id beforehand, because getRequestParams sends it.
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
