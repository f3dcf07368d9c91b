package com.gm.lib.cache;

public enum CacheMode {
    /** replies are not kept */
    NO_CACHE,
    /** replies are kept, for use when there is no network */
    NO_NET_ONLY
}
