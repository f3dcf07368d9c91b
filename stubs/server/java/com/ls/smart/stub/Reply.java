// Stand-in back end written for this project: a reply (JSON envelope the app's GMApiHandler reads, or raw bytes).
package com.ls.smart.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    static final Gson GSON = new Gson();
    final int code;
    final String type;
    final byte[] body;

    Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** {"status":{"succeed":1},"data":data}; data is serialised with Gson (null leaves "data" out). */
    public static Reply ok(Object data) {
        JsonObject o = envelope(1);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return json(o);
    }

    /** {"status":{"succeed":0},"message":message}. */
    public static Reply fail(String message) {
        JsonObject o = envelope(0);
        o.addProperty("message", message);
        return json(o);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /** An ordered map from key/value pairs, for data in the shape of a *Resp class. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    private static JsonObject envelope(int succeed) {
        JsonObject status = new JsonObject();
        status.addProperty("succeed", succeed);
        JsonObject o = new JsonObject();
        o.add("status", status);
        return o;
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Thrown by a route: its message becomes a failure reply. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }
}
