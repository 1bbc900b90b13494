package app.config2;

public abstract class LicenseManagerHolder {
    /**
     * Shared AuthManager; UserUsageManager reads authType from it.
     */
    public static final AuthManager manager = new AuthManager();
}
