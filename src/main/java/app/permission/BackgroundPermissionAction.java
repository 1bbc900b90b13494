/*
 * Handles the outcome of a background permission request: kind 0 covers ACCESS_BACKGROUND_LOCATION
 * and any other kind covers BODY_SENSORS_BACKGROUND. When granted, it adds the permission to the
 * holder's granted set, removes it from the denied and permanently denied sets, and finishes the
 * task. When denied, the requester reports no rationale and a forward callback is registered, it
 * opens this app's details settings screen; the task is then finished either way. Both the holder
 * pb and the task must be set on the requester, or throwUninitialized raises.
 */
package app.permission;

import app.util.UnitMarker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.assistant.AiAuthHelper;
import app.common.CallbackDispatcher;
import app.function.Action;
import ai.feature.db.FeatureRecordHolder;
import app.task3.CameraTextureHolder;
import app.runtime.BaseLambda;
import app.runtime.Kotlin;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class BackgroundPermissionAction extends BaseLambda implements Action {
    /**
     * 0 selects the location permission; every other value selects body sensors.
     */
    public final int kind;
    /**
     * The launcher's grant result, already unboxed by GrantedAction.
     */
    public final boolean granted;
    /**
     * Supplies the permission sets in pb, the task to finish and the rationale check.
     */
    public final PermissionRequester host;

    public BackgroundPermissionAction(boolean granted, PermissionRequester host, int kind) {
        super(0);
        this.kind = kind;
        this.granted = granted;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Kind 0 takes the case 0 branch; every other kind falls to default.
        switch (this.kind) {
            default:
                boolean isGranted = this.granted;
                PermissionRequester permissionRequester = this.host;
                if (isGranted) {
                    // pb is read again before each set update, and each read is checked
                    // separately.
                    CameraTextureHolder cameraTextureHolder = permissionRequester.pb;
                    if (cameraTextureHolder != null) {
                        ((LinkedHashSet) cameraTextureHolder.grantedPermissions).add("android.permission.BODY_SENSORS_BACKGROUND");
                        CameraTextureHolder cameraTextureHolder2 = permissionRequester.pb;
                        if (cameraTextureHolder2 != null) {
                            ((LinkedHashSet) cameraTextureHolder2.deniedPermissions).remove("android.permission.BODY_SENSORS_BACKGROUND");
                            CameraTextureHolder cameraTextureHolder3 = permissionRequester.pb;
                            if (cameraTextureHolder3 != null) {
                                ((LinkedHashSet) cameraTextureHolder3.permanentlyDeniedPermissions).remove("android.permission.BODY_SENSORS_BACKGROUND");
                                // The task is finished only after all three set updates, so it
                                // sees the permission as granted and no longer denied.
                                GrantListener grantListener = permissionRequester.task;
                                if (grantListener != null) {
                                    ((ResultCallback) grantListener).finish();
                                } else {
                                    Kotlin.throwUninitialized("task");
                                    throw null;
                                }
                            } else {
                                Kotlin.throwUninitialized("pb");
                                throw null;
                            }
                        } else {
                            Kotlin.throwUninitialized("pb");
                            throw null;
                        }
                    } else {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                } else {
                    // The rationale answer is taken before the holder is read; a false answer is
                    // needed to route to the settings screen.
                    boolean showRationale = permissionRequester.shouldShowRationale("android.permission.BODY_SENSORS_BACKGROUND");
                    CameraTextureHolder cameraTextureHolder4 = permissionRequester.pb;
                    if (cameraTextureHolder4 != null) {
                        // Settings opens only when a forward callback exists and no rationale is
                        // to be shown; otherwise the code goes straight to finishing the task.
                        if (((CallbackDispatcher) cameraTextureHolder4.forwardCallback) != null && !showRationale) {
                            new ArrayList().add("android.permission.BODY_SENSORS_BACKGROUND");
                            CameraTextureHolder cameraTextureHolder5 = permissionRequester.pb;
                            if (cameraTextureHolder5 != null) {
                                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) cameraTextureHolder5.forwardCallback;
                                Kotlin.checkNotNull(callbackDispatcher);
                                if (permissionRequester.task == null) {
                                    Kotlin.throwUninitialized("task");
                                    throw null;
                                }
                                // The context is reached through the callback's payload chain;
                                // each cast throws if the stored object is of another type.
                                Context context = ((AiAuthHelper) ((FeatureRecordHolder) callbackDispatcher.payload).data).hostActivity;
                                // The app details settings screen is addressed by a package URI
                                // built from this context's package name.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(intent);
                                if (permissionRequester.pb == null) {
                                    Kotlin.throwUninitialized("pb");
                                    throw null;
                                }
                            } else {
                                Kotlin.throwUninitialized("pb");
                                throw null;
                            }
                        }
                        // Reached whether or not settings was opened, so the task finishes without
                        // waiting for the user to come back.
                        GrantListener grantListener2 = permissionRequester.task;
                        if (grantListener2 != null) {
                            ((ResultCallback) grantListener2).finish();
                        } else {
                            Kotlin.throwUninitialized("task");
                            throw null;
                        }
                    } else {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                }
                return UnitMarker.INSTANCE;
            // Same flow as default, applied to ACCESS_BACKGROUND_LOCATION.
            case 0:
                boolean isGranted2 = this.granted;
                PermissionRequester permissionRequester3 = this.host;
                if (isGranted2) {
                    CameraTextureHolder cameraTextureHolder6 = permissionRequester3.pb;
                    if (cameraTextureHolder6 != null) {
                        ((LinkedHashSet) cameraTextureHolder6.grantedPermissions).add("android.permission.ACCESS_BACKGROUND_LOCATION");
                        CameraTextureHolder cameraTextureHolder7 = permissionRequester3.pb;
                        if (cameraTextureHolder7 != null) {
                            ((LinkedHashSet) cameraTextureHolder7.deniedPermissions).remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                            CameraTextureHolder cameraTextureHolder8 = permissionRequester3.pb;
                            if (cameraTextureHolder8 != null) {
                                ((LinkedHashSet) cameraTextureHolder8.permanentlyDeniedPermissions).remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                                GrantListener grantListener3 = permissionRequester3.task;
                                if (grantListener3 != null) {
                                    ((ResultCallback) grantListener3).finish();
                                } else {
                                    Kotlin.throwUninitialized("task");
                                    throw null;
                                }
                            } else {
                                Kotlin.throwUninitialized("pb");
                                throw null;
                            }
                        } else {
                            Kotlin.throwUninitialized("pb");
                            throw null;
                        }
                    } else {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                } else {
                    // Same rationale rule as the sensors branch: a false answer plus a forward
                    // callback opens settings.
                    boolean showRationale2 = permissionRequester3.shouldShowRationale("android.permission.ACCESS_BACKGROUND_LOCATION");
                    CameraTextureHolder cameraTextureHolder9 = permissionRequester3.pb;
                    if (cameraTextureHolder9 != null) {
                        if (((CallbackDispatcher) cameraTextureHolder9.forwardCallback) != null && !showRationale2) {
                            new ArrayList().add("android.permission.ACCESS_BACKGROUND_LOCATION");
                            CameraTextureHolder cameraTextureHolder10 = permissionRequester3.pb;
                            if (cameraTextureHolder10 != null) {
                                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) cameraTextureHolder10.forwardCallback;
                                Kotlin.checkNotNull(callbackDispatcher2);
                                if (permissionRequester3.task == null) {
                                    Kotlin.throwUninitialized("task");
                                    throw null;
                                }
                                Context context2 = ((AiAuthHelper) ((FeatureRecordHolder) callbackDispatcher2.payload).data).hostActivity;
                                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent2.setData(Uri.fromParts("package", context2.getPackageName(), null));
                                context2.startActivity(intent2);
                                if (permissionRequester3.pb == null) {
                                    Kotlin.throwUninitialized("pb");
                                    throw null;
                                }
                            } else {
                                Kotlin.throwUninitialized("pb");
                                throw null;
                            }
                        }
                        // As in default, the task is finished even after settings was opened.
                        GrantListener grantListener4 = permissionRequester3.task;
                        if (grantListener4 != null) {
                            ((ResultCallback) grantListener4).finish();
                        } else {
                            Kotlin.throwUninitialized("task");
                            throw null;
                        }
                    } else {
                        Kotlin.throwUninitialized("pb");
                        throw null;
                    }
                }
                return UnitMarker.INSTANCE;
        }
    }
}
