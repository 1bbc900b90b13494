package callback;

/**
 * Asks the user for the permissions a feature needs.
 */
public interface PermissionCallback {
    void requestPermissions();
}
