/*
 * Dispatches a single activity-result callback type by kind to the requester's next step, always
 * through runSafely. Kinds 1 and 7 forward a Boolean to GrantedAction as 0 and 1, and kind 0 hands
 * the result map to ResultAction. Kinds 2 to 6 ignore the result and schedule a
 * SpecialPermissionAction that re-checks one special permission or calls onSettingsReturned. Any
 * other kind retries the forwarded permissions through the task.
 */
package app.permission;

import androidx.activity.result.ActivityResultCallback;

import app.action.ResultAction;
import app.task3.CameraTextureHolder;
import app.runtime.Kotlin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

public final class ResultHandler implements ActivityResultCallback {
    public final int kind;
    public final PermissionRequester host;

    public ResultHandler(PermissionRequester host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind mapping: 6 leads to the notification check, 5 to install packages, 4 to storage
        // manager, 3 to write settings, and 2 to onSettingsReturned.
        switch (this.kind) {
            case 7:
                // A single-permission launcher result; the cast throws if another type arrives.
                Boolean bool = (Boolean) obj;
                PermissionRequester permissionRequester = this.host;
                permissionRequester.runSafely(new GrantedAction(permissionRequester, bool, 1));
                return;
            case 6:
                PermissionRequester permissionRequester2 = this.host;
                permissionRequester2.runSafely(new SpecialPermissionAction(permissionRequester2, 5));
                return;
            case 5:
                PermissionRequester permissionRequester3 = this.host;
                permissionRequester3.runSafely(new SpecialPermissionAction(permissionRequester3, 3));
                return;
            case 4:
                PermissionRequester permissionRequester4 = this.host;
                permissionRequester4.runSafely(new SpecialPermissionAction(permissionRequester4, 4));
                return;
            case 3:
                PermissionRequester permissionRequester5 = this.host;
                permissionRequester5.runSafely(new SpecialPermissionAction(permissionRequester5, 7));
                return;
            case 2:
                PermissionRequester permissionRequester6 = this.host;
                permissionRequester6.runSafely(new SpecialPermissionAction(permissionRequester6, 6));
                return;
            case 1:
                Boolean bool2 = (Boolean) obj;
                PermissionRequester permissionRequester7 = this.host;
                permissionRequester7.runSafely(new GrantedAction(permissionRequester7, bool2, 0));
                return;
            case 0:
                // A multiple-permission launcher result, a map from permission to outcome, passed
                // on unchanged.
                Map map = (Map) obj;
                PermissionRequester permissionRequester8 = this.host;
                permissionRequester8.runSafely(new ResultAction(permissionRequester8, 1, map));
                return;
            default:
                // While inactive, nothing happens and the task is not touched.
                if (this.host.isActive()) {
                    GrantListener grantListener = this.host.task;
                    if (grantListener != null) {
                        CameraTextureHolder cameraTextureHolder = this.host.pb;
                        if (cameraTextureHolder == null) {
                            Kotlin.throwUninitialized("pb");
                            throw null;
                        }
                        LinkedHashSet forwardPermissions = (LinkedHashSet) cameraTextureHolder.forwardedPermissions;
                        // The forwarded set is copied into a new list, so the task gets a snapshot
                        // in the set's insertion order.
                        grantListener.requestAgain(new ArrayList(forwardPermissions));
                        return;
                    }
                    Kotlin.throwUninitialized("task");
                    throw null;
                }
                return;
        }
    }
}
