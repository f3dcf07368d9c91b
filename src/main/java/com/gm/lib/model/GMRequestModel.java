package com.gm.lib.model;

import com.gm.lib.cache.CacheMode;

/** What a reply handler needs to know of its request: the reply class and the cache key and mode. */
public class GMRequestModel {
    public Class jsonCls;
    public String key;
    public CacheMode cacheMode;

    public GMRequestModel(Class jsonCls, String key, CacheMode cacheMode) {
        this.jsonCls = jsonCls;
        this.key = key;
        this.cacheMode = cacheMode;
    }
}
