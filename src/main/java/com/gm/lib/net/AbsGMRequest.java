package com.gm.lib.net;

import com.gm.lib.cache.CacheMode;

/** A request: its URL, its form fields and the class its reply is read into. */
public abstract class AbsGMRequest {

    public static String BaseUrl = RequestConfig.BaseUrl;

    public abstract String getUrl();

    public abstract Class getJsonCls();

    public abstract ReqParams getRequestParams();

    public CacheMode getCacheMode() {
        return CacheMode.NO_CACHE;
    }
}
