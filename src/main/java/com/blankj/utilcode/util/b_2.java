package com.blankj.utilcode.util;

import android.content.Context;

import app.dispatch.RomDescriptor;

/**
 * ROM detection for crash-log headers: the brand groups b to u (first name of each is the
 * reported one), the cached descriptor v, and the helpers the header builder calls.
 */
public final class b_2 {

    public static final String[] b = {"huawei"};
    public static final String[] c = {"vivo"};
    public static final String[] d = {"xiaomi"};
    public static final String[] e = {"oppo"};
    public static final String[] f = {"leeco", "letv"};
    public static final String[] g = {"360", "qiku"};
    public static final String[] h = {"zte"};
    public static final String[] i = {"oneplus"};
    public static final String[] j = {"nubia"};
    public static final String[] k = {"coolpad", "yulong"};
    public static final String[] l = {"lg", "lge"};
    public static final String[] m = {"google"};
    public static final String[] n = {"samsung"};
    public static final String[] o = {"meizu"};
    public static final String[] p = {"lenovo"};
    public static final String[] q = {"smartisan", "deltainno"};
    public static final String[] r = {"htc"};
    public static final String[] s = {"sony"};
    public static final String[] t = {"gionee", "amigo"};
    public static final String[] u = {"motorola"};

    public static RomDescriptor v;

    private b_2() {
    }

    /** True when brand or manufacturer is one of names. */
    public static boolean h(String brand, String[] names, String manufacturer) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /** A system property, or "" when the key is empty or the property cannot be read. */
    public static String e(String key) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static Context c() {
        return Utils.getApp();
    }

    /** True for null or a string of whitespace only. */
    public static boolean i(String text) {
        if (text == null) {
            return true;
        }
        for (int index = 0; index < text.length(); index++) {
            if (!Character.isWhitespace(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }
}
