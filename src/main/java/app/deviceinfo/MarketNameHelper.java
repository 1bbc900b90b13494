package app.deviceinfo;

import com.blankj.utilcode.util.RomBrands;
import com.blankj.utilcode.util.StringUtils;

/**
 * The phone's market name (e.g. "Redmi Note 12"), looked up once by the video translation screen
 * from the system property each system or brand keeps it under; the keys are held here.
 */
public final class MarketNameHelper {

    public static final String xiaomiKey = "ro.product.marketname";
    public static final String hyperOsKey = xiaomiKey;
    public static final String miuiKey = xiaomiKey;
    public static final String oppoKey = "ro.vendor.oplus.market.name";
    public static final String realmeUiKey = oppoKey;
    public static final String colorOsKey = oppoKey;
    public static final String h2OsKey = "ro.vendor.oplus.market.enname";
    public static final String oxygenOsKey = h2OsKey;
    public static final String vivoKey = "ro.vivo.market.name";
    public static final String originOsKey = vivoKey;
    public static final String funtouchOsKey = vivoKey;
    public static final String nubiaKey = "ro.product.nubia.model";
    public static final String redMagicOsKey = nubiaKey;
    public static final String nubiaUiKey = nubiaKey;
    public static final String lenovoKey = "ro.lenovo.series";
    public static final String zuxOsKey = lenovoKey;
    public static final String zuiKey = "ro.config.devicename";
    public static final String smartisanKey = "ro.smartisan.sa";
    public static final String smartisanOsKey = smartisanKey;

    /** Set once the lookup has run, found or not. */
    public static boolean initialized;
    public static String marketName = "";

    private MarketNameHelper() {
    }

    /** Takes the property's value as the market name when it is a usable name. */
    public static void readProperty(String key) {
        String value = RomBrands.getSystemProperty(key);
        if (isValidName(value)) {
            setMarketName(value);
        }
    }

    /** A name that is neither blank nor a placeholder such as "unknown". */
    public static boolean isValidName(String name) {
        if (StringUtils.isSpace(name)) {
            return false;
        }
        String trimmed = name.trim();
        return !trimmed.equalsIgnoreCase("unknown") && !trimmed.equalsIgnoreCase("null");
    }

    public static void setMarketName(String name) {
        marketName = name.trim();
    }
}
