package com.blankj.utilcode.util;

import com.google.gson.JsonParser;

/**
 * a parses JSON text to a tree, or null when it is not JSON.
 */
public final class c_2 {
    public static Object a(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
