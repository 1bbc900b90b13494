package com.blankj.utilcode.util;

import app.dispatch.RomDescriptor;

/**
 * ROM detection for crash-log headers: the brand groups HUAWEI to MOTOROLA (first name of each
 * is the reported one), the cached descriptor romDescriptor, and the helpers the header builder
 * calls.
 */
public final class RomBrands {

    public static final String[] HUAWEI = {"huawei"};
    public static final String[] VIVO = {"vivo"};
    public static final String[] XIAOMI = {"xiaomi"};
    public static final String[] OPPO = {"oppo"};
    public static final String[] LEECO = {"leeco", "letv"};
    public static final String[] QIKU = {"360", "qiku"};
    public static final String[] ZTE = {"zte"};
    public static final String[] ONEPLUS = {"oneplus"};
    public static final String[] NUBIA = {"nubia"};
    public static final String[] COOLPAD = {"coolpad", "yulong"};
    public static final String[] LG = {"lg", "lge"};
    public static final String[] GOOGLE = {"google"};
    public static final String[] SAMSUNG = {"samsung"};
    public static final String[] MEIZU = {"meizu"};
    public static final String[] LENOVO = {"lenovo"};
    public static final String[] SMARTISAN = {"smartisan", "deltainno"};
    public static final String[] HTC = {"htc"};
    public static final String[] SONY = {"sony"};
    public static final String[] GIONEE = {"gionee", "amigo"};
    public static final String[] MOTOROLA = {"motorola"};

    public static RomDescriptor romDescriptor;

    private RomBrands() {
    }

    /** True when brand or manufacturer is one of names. */
    public static boolean isRightRom(String brand, String[] names, String manufacturer) {
        for (String name : names) {
            if (name.equals(brand) || name.equals(manufacturer)) {
                return true;
            }
        }
        return false;
    }

    /** A system property, or "" when the key is empty or the property cannot be read. */
    public static String getSystemProperty(String key) {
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
}
