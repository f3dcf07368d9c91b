/*
 * Sends GET and POST requests through one shared AsyncHttpClient held by a lazily created
 * singleton. Before each send, prepare applies the proxy from system properties, reads the
 * request's fields and attaches a GMRequestModel to the handler, so the handler knows the reply
 * class and cache key when the reply arrives.
 */
package com.gm.lib.net;

import android.content.Context;

import com.gm.lib.cache.CacheMode;
import com.gm.lib.model.GMRequestModel;
import com.loopj.android.http.AsyncHttpClient;

/**
 * Sends the requests. Like Android's proxy setting, the JVM's http.proxyHost / http.proxyPort,
 * when set, name the proxy that every request goes through.
 */
public class GMNetRequest {

    private static GMNetRequest instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized GMNetRequest getInstance() {
        if (instance == null) {
            instance = new GMNetRequest();
        }
        return instance;
    }

    public void get(Context context, AbsGMRequest request, GMApiHandler handler) {
        ReqParams params = prepare(request, handler);
        client.get(context, request.getUrl(), params, handler);
    }

    public void post(Context context, AbsGMRequest request, GMApiHandler handler) {
        ReqParams params = prepare(request, handler);
        client.post(context, request.getUrl(), params, handler);
    }

    private ReqParams prepare(AbsGMRequest request, GMApiHandler handler) {
        String host = System.getProperty("http.proxyHost");
        if (host != null && !host.isEmpty()) {
            // The port defaults to 80 when only the host is set, and a port that is not a number
            // throws NumberFormatException before anything is sent. Once set, the proxy stays on
            // the shared client for later requests.
            client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        ReqParams params = request.getRequestParams();
        CacheMode mode = request.getCacheMode();
        // Uncached requests get a null key. Otherwise the key is the URL, "?" and the params'
        // string form, so the same URL with different fields is cached separately.
        String key = mode == CacheMode.NO_CACHE ? null : request.getUrl() + "?" + params;
        // This is set before the request goes out, so it is in place when the handler's callbacks
        // run.
        handler.gmRequestModel = new GMRequestModel(request.getJsonCls(), key, mode);
        return params;
    }
}
