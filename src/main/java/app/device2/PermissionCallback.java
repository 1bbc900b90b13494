/*
 * Receives the outcome of a permission request through onGranted or onDenied, extending the
 * picture library's result callback.
 */
package app.device2;

public interface PermissionCallback extends com.luck.picture.lib.permissions.PermissionResultCallback {
    void onDenied();

    void onGranted();
}
