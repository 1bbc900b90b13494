/*
 * Settles the all-files-access step. From Android 11 (R) the task is finished only when
 * Environment.isExternalStorageManager returns true; when it returns false, only pb is checked and
 * the task is left unfinished. Below R, the task is finished straight away. The task must be set
 * on every finishing path.
 */
package app.permission;

import app.util.UnitMarker;

import android.os.Build;
import android.os.Environment;

import app.function.Action;
import app.task3.CameraTextureHolder;
import app.runtime.BaseLambda;
import app.runtime.Kotlin;

public final class StorageManagerAction extends BaseLambda implements Action {
    public final PermissionRequester host;

    public StorageManagerAction(PermissionRequester host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Environment.isExternalStorageManager exists only from API 30, so the call is guarded by
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                GrantListener grantListener = this.host.task;
                if (grantListener != null) {
                    ((ResultCallback) grantListener).finish();
                } else {
                    Kotlin.throwUninitialized("task");
                    throw null;
                }
            } else {
                // Access not granted: the task stays unfinished, and an unset pb still throws.
                CameraTextureHolder cameraTextureHolder = this.host.pb;
                if (cameraTextureHolder != null) {
                    if (cameraTextureHolder == null) {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                } else {
                    Kotlin.throwUninitialized("pb");
                    throw null;
                }
            }
        } else {
            // Below R the step counts as passed without any check.
            GrantListener grantListener2 = this.host.task;
            if (grantListener2 != null) {
                ((ResultCallback) grantListener2).finish();
            } else {
                Kotlin.throwUninitialized("task");
                throw null;
            }
        }
        return UnitMarker.INSTANCE;
    }
}
