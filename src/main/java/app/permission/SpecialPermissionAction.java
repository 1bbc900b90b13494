/*
 * Kinds 0, 1 and 2 each check one special permission directly: installing packages, notifications
 * enabled and writing system settings. When that permission is granted the task is finished; when
 * it is not, only pb is checked and the task is left unfinished. Kinds 3, 4 and 5 and any kind
 * above 6 act as gates. If the requester is active, they schedule the matching check through
 * runSafely: 3 runs kind 0, 4 runs StorageManagerAction, 5 runs kind 1 and the rest run kind 2.
 * Kind 6 calls onSettingsReturned.
 */
package app.permission;

import app.util.UnitMarker;

import android.content.Context;
import android.provider.Settings;

import app.compat.NotificationChecker;
import app.compat.NotificationManagerHolder;
import app.function.Action;
import app.task3.CameraTextureHolder;
import app.runtime.BaseLambda;
import app.runtime.Kotlin;

public final class SpecialPermissionAction extends BaseLambda implements Action {
    public final int kind;
    public final PermissionRequester host;

    public SpecialPermissionAction(PermissionRequester host, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PermissionRequester permissionRequester = this.host;
                // Asks the package manager whether this app may install packages.
                if (permissionRequester.requireHostActivity().getPackageManager().canRequestPackageInstalls()) {
                    GrantListener grantListener = permissionRequester.task;
                    if (grantListener != null) {
                        ((ResultCallback) grantListener).finish();
                    } else {
                        Kotlin.throwUninitialized("task");
                        throw null;
                    }
                } else {
                    // Not granted: the task is not finished, but an unset pb still throws.
                    CameraTextureHolder cameraTextureHolder = permissionRequester.pb;
                    if (cameraTextureHolder != null) {
                        if (cameraTextureHolder == null) {
                            Kotlin.throwUninitialized("pb");
                            throw null;
                        }
                        return UnitMarker.INSTANCE;
                    }
                    Kotlin.throwUninitialized("pb");
                    throw null;
                }
                return UnitMarker.INSTANCE;
            case 1:
                PermissionRequester permissionRequester2 = this.host;
                Context context = permissionRequester2.requireHostContext();
                // The notification state is read from a manager wrapped around the host context.
                if (NotificationChecker.areEnabled(new NotificationManagerHolder(context).manager)) {
                    GrantListener grantListener3 = permissionRequester2.task;
                    if (grantListener3 != null) {
                        ((ResultCallback) grantListener3).finish();
                    } else {
                        Kotlin.throwUninitialized("task");
                        throw null;
                    }
                } else {
                    CameraTextureHolder cameraTextureHolder2 = permissionRequester2.pb;
                    if (cameraTextureHolder2 == null) {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                }
                return UnitMarker.INSTANCE;
            case 2:
                PermissionRequester permissionRequester3 = this.host;
                // Settings.System.canWrite decides whether this app may change system settings.
                if (Settings.System.canWrite(permissionRequester3.requireHostContext())) {
                    GrantListener grantListener4 = permissionRequester3.task;
                    if (grantListener4 != null) {
                        ((ResultCallback) grantListener4).finish();
                    } else {
                        Kotlin.throwUninitialized("task");
                        throw null;
                    }
                } else {
                    // Not granted: the task stays unfinished, and only the pb requirement is
                    // enforced.
                    CameraTextureHolder cameraTextureHolder3 = permissionRequester3.pb;
                    if (cameraTextureHolder3 == null) {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                }
                return UnitMarker.INSTANCE;
            case 3:
                PermissionRequester permissionRequester4 = this.host;
                // Runs only while the requester is active; otherwise nothing is scheduled and the
                // task is not finished.
                if (permissionRequester4.isActive()) {
                    permissionRequester4.runSafely(new SpecialPermissionAction(permissionRequester4, 0));
                }
                return UnitMarker.INSTANCE;
            case 4:
                PermissionRequester permissionRequester5 = this.host;
                if (permissionRequester5.isActive()) {
                    permissionRequester5.runSafely(new StorageManagerAction(permissionRequester5));
                }
                return UnitMarker.INSTANCE;
            case 5:
                PermissionRequester permissionRequester6 = this.host;
                if (permissionRequester6.isActive()) {
                    permissionRequester6.runSafely(new SpecialPermissionAction(permissionRequester6, 1));
                }
                return UnitMarker.INSTANCE;
            case 6:
                // Unlike the other gates, this kind does not check isActive before handing over.
                this.host.onSettingsReturned();
                return UnitMarker.INSTANCE;
            default:
                // Reached for every kind not listed above, as ResultHandler's kind 3 does with 7,
                // and leads to the write-settings check.
                PermissionRequester permissionRequester7 = this.host;
                if (permissionRequester7.isActive()) {
                    permissionRequester7.runSafely(new SpecialPermissionAction(permissionRequester7, 2));
                }
                return UnitMarker.INSTANCE;
        }
    }
}
