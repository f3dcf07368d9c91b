/*
 * Fetches the credits introduction from a path under the inherited BaseUrl, sending no parameters,
 * with the reply typed as CreditIntroResp.
 */
package com.ls.smart.entity.mainpage.integral;

import android.content.Context;

import com.gm.lib.cache.CacheMode;
import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class CreditIntroReq extends AbsGMRequest {


    @Override
    public Class getJsonCls() {
        return CreditIntroResp.class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/credits_exchange/credits_intro";
    }
    @Override
    public ReqParams getRequestParams() {
        // No parameters are sent, and null is returned instead of an empty ReqParams.
        return null;
    }

    @Override
    public CacheMode getCacheMode() {
        // Replaces the inherited cache policy with CacheMode.NO_NET_ONLY for this request alone.
        return CacheMode.NO_NET_ONLY;
    }

    public void httpData(Context _context,GMApiHandler<CreditIntroResp> mHttpHandler) {
        GMNetRequest.getInstance().post(_context, this, mHttpHandler);
    }
}
