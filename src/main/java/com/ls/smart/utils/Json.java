package com.ls.smart.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the Base64 content fields the server sends (HTML text in UTF-8).
 */
public class Json {
    /**
     * Returns "" for null or text that is not valid Base64.
     */
    public static String getFromBase64(String str) {
        if (str == null) {
            return "";
        }
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
