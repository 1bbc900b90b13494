package common;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;

import app.task3.CameraTextureHolder;

/**
 * Starts a runtime permission request: with takes the asking context, request names the
 * permissions.
 */
public final class PermissionManager {
    public final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public CameraTextureHolder request(String... permissions) {
        CameraTextureHolder request = new CameraTextureHolder(0);
        request.activity = context;
        request.normalPermissions = new LinkedHashSet<>(Arrays.asList(permissions));
        return request;
    }
}
