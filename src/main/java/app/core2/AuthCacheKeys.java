package app.core2;

/**
 * Preference keys of a device's cached licences.
 */
public abstract class AuthCacheKeys {

    public static String timeKey(String deviceId) {
        return PrefKeys.deviceKey(deviceId);
    }

    public static String licensesKey(String deviceId) {
        return "auth_cache_licenses_" + deviceId;
    }
}
