package com.gm.lib.cache;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/** Keeps the last reply of each cached request, by its key. */
public class CacheApi {
    /** Folder for files the app writes, such as photos taken for an upload. */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/";

    private static final CacheApi instance = new CacheApi();
    private final Map<String, Object> cache = new HashMap<>();

    public static CacheApi getInstance() {
        return instance;
    }

    public synchronized void writeCache(String key, Object data) {
        cache.put(key, data);
    }
}
