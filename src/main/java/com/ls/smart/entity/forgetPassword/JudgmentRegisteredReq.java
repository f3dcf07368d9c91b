/*
 * Describes a call sent with a single mobile parameter to a full URL fixed in getUrl rather than
 * built from BaseUrl, with JudgmentRegisteredResp as the result type. httpData posts it through
 * the shared GMNetRequest instance.
 */
package com.ls.smart.entity.forgetPassword;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class JudgmentRegisteredReq extends AbsGMRequest {

    /**
     * Null until set; the only value sent.
     */
    public String mobile;

    @Override
    public Class getJsonCls() {
        return JudgmentRegisteredResp.class;
    }

    @Override
    public String getUrl() {
        return "http://test.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=is_register";
    }

    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        reqParams.put("mobile", mobile);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<JudgmentRegisteredResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
