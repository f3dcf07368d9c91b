/*
 * Sends a login by posting mobile and password to a fixed absolute address instead of one built
 * from BaseUrl, so changing BaseUrl leaves this endpoint unchanged. Set both fields before calling
 * httpData; the reply is a single LoginResp.
 */
package com.ls.smart.entity.login;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class LoginReq extends AbsGMRequest {
    public String mobile; // 电话号码

    public String password; // 密码

    /**
     * 接口
     */
    @Override
    public String getUrl() {
        return "http://test.server.example/newwisdom/thinkphp/index.php?m=Home&c=User&a=login";
    }

    /**
     * 数据结构对应的 class
     */
    @Override
    public Class getJsonCls() {
        return LoginResp.class;
    }

    /**
     * 参数
     */
    @Override
    public ReqParams getRequestParams() {
        ReqParams reqParams = new ReqParams();
        // Both values go into the parameters exactly as set; no trimming or checks happen here.
        reqParams.put("mobile", mobile);
        reqParams.put("password", password);
        return reqParams;
    }

    public void httpData(Context _context, GMApiHandler<LoginResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
