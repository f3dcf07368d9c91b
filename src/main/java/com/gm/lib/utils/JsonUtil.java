/*
 * Eagerly created singleton that hands every caller the same Gson instance, built with default
 * settings.
 */
package com.gm.lib.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final JsonUtil instance = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
