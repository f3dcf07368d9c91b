/*
 * Describes a parameterless call to the family_pic path under BaseUrl that asks for
 * CacheMode.NO_NET_ONLY. httpData posts it through the shared GMNetRequest instance.
 */
package com.ls.smart.entity.homeCenter;

import android.content.Context;

import com.gm.lib.cache.CacheMode;
import com.gm.lib.net.AbsGMRequest;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.GMNetRequest;
import com.gm.lib.net.ReqParams;

public class HomeCarouselReq extends AbsGMRequest {

    @Override
    public Class getJsonCls() {
        // The fully qualified name picks the homePager HomeCarouselResp, not the class of the same
        // name in this package, and httpData's handler uses that same type.
        return com.ls.smart.entity.homePager.HomeCarouselResp[].class;
    }

    @Override
    public String getUrl() {
        return BaseUrl+"/home/family_pic";
    }

    @Override
    public ReqParams getRequestParams() {
        return null;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NO_NET_ONLY;
    }

    public void httpData(Context _context, GMApiHandler<com.ls.smart.entity.homePager.HomeCarouselResp[]> _gmApiHandler) {
        GMNetRequest.getInstance().post(_context, this, _gmApiHandler);
    }
}
