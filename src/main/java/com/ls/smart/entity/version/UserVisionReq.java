/*
 * Checks for an app update by posting to the user/vision path under BaseUrl with no parameters;
 * the reply is parsed into UserVisionResp.
 */
package com.ls.smart.entity.version;

import android.content.Context;

import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class UserVisionReq extends AbsGMRequest{
    // post  检查更新

    @Override
    public Class getJsonCls() {
        return UserVisionResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl + "/user/vision";
    }

    @Override
    public ReqParams getRequestParams() {
        // No parameters, so null is returned instead of a ReqParams.
        return null;
    }

    /**
     * 网络请求
     *
     * @param _context
     * @param _gmApiHandler
     */
    public void httpData(Context _context, GMApiHandler<UserVisionResp> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }

}
