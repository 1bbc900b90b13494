package app.deviceinfo;

import android.os.Build;

/**
 * The phone's brand under one spelling (Build.BRAND or Build.MANUFACTURER matched without regard
 * to case, with the makers' other names), or Build.BRAND as it is when no known brand matches.
 * brandHash is brandName's hash code, which the video translation screen switches on.
 */
public final class BrandInfo {

    /** The spelling used, then the other names the same maker reports. */
    private static final String[][] BRANDS = {
            {"Xiaomi"}, {"Redmi"}, {"HUAWEI"}, {"HONOR"}, {"OnePlus"}, {"realme"}, {"OPPO"},
            {"vivo"}, {"ZTE"}, {"nubia"}, {"Lenovo"}, {"ASUS"}, {"Smartisan", "deltainno"},
            {"LeEco", "letv"}, {"360", "qiku"},
    };

    public static final String brandName = find(Build.BRAND, Build.MANUFACTURER);
    public static final int brandHash = brandName.hashCode();

    private BrandInfo() {
    }

    static String find(String brand, String manufacturer) {
        for (String[] names : BRANDS) {
            for (String name : names) {
                if (name.equalsIgnoreCase(brand) || name.equalsIgnoreCase(manufacturer)) {
                    return names[0];
                }
            }
        }
        return brand == null ? "" : brand;
    }
}
