package app.core2;

/**
 * Preference keys stored per account or per device.
 */
public abstract class PrefKeys {

    /** The usage server's token of an account. */
    public static String accountTokenKey(String account) {
        return "payment_token_" + account;
    }

    /** When a device's licence list was cached (seconds). */
    public static String deviceKey(String deviceId) {
        return "auth_cache_time_" + deviceId;
    }
}
