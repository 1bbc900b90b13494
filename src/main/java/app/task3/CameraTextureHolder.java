package app.task3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.permission.PermissionCallback;
import app.prompt.ConfirmCallback;
import app.speech2.ResultCallback2;

/**
 * One runtime permission request: the activity asking, the normal and special permissions asked
 * for, and where each ended (granted, denied, permanently denied, ignored, denied for now, partial
 * media access, sent to the settings page). forwardCallback, when set, is told of the permissions
 * that only the settings page can grant.
 */
public final class CameraTextureHolder {
    public final int kind;
    public int orientation;
    public Context activity;
    public Set<String> normalPermissions;
    public Set<String> specialPermissions;
    public Set<String> grantedPermissions;
    public Set<String> deniedPermissions;
    public Set<String> permanentlyDeniedPermissions;
    public Set<String> ignoredPermissions;
    public Set<String> tempDeniedPermissions;
    public Set<String> tempMediaPermissions;
    public Set<String> forwardedPermissions;
    public Object forwardCallback;

    public CameraTextureHolder(int kind) {
        this.kind = kind;
    }

    /** The caller told of the outcome (callback). */
    public Object callback;

    /**
     * Keeps the callback and asks the system for the normal permissions not granted yet; the
     * callback hears whether all are granted once the user has answered, or at once when none is
     * missing.
     */
    public void addCallback(Object callback) {
        this.callback = callback;
        if (!(activity instanceof ComponentActivity) || normalPermissions == null) {
            onAnswered();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : normalPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onAnswered();
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permissions#" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                    launcher[0].unregister();
                    onAnswered();
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    /** Tells the callback whether every normal permission is granted now. */
    private void onAnswered() {
        boolean granted = true;
        if (normalPermissions != null) {
            for (String permission : normalPermissions) {
                granted &= activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (callback instanceof ConfirmCallback) {
            ((ConfirmCallback) callback).onFinished(granted);
        } else if (callback instanceof PermissionCallback) {
            ((PermissionCallback) callback).onPermissionResult(granted);
        } else if (callback instanceof ResultCallback2) {
            ((ResultCallback2) callback).onResult(granted);
        }
    }
}
