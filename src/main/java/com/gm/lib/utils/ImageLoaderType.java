/*
 * Enum of two image loader types, FILE and HTTP.
 */
package com.gm.lib.utils;

public enum ImageLoaderType {
    FILE, HTTP
}
