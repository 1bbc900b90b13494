package app.chat;

import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * The granted state of permissions, as the permission request reports it: 0 granted, -1 denied.
 * A permission newer than the device's release counts as granted.
 */
public final class RecognizingListener {
    public static final ProductListAdapter helper = new ProductListAdapter();

    private RecognizingListener() {
    }

    public static int resolveStatus(Context context, String permission) {
        if (!DeviceFragment.isRuntimePermission(permission) && DeviceFragment.getPermissionMinSdk(permission) > Build.VERSION.SDK_INT) {
            return 0;
        }
        return helper.isPermissionHandled(context, permission) ? 0 : -1;
    }

    public static boolean hasPermissions(Context context, List permissions) {
        for (Object permission : permissions) {
            if (resolveStatus(context, (String) permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
