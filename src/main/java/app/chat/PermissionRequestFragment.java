/*
 * Runs a single permission request through a headless retained fragment and reports the outcome to
 * a `ChatSendTask` callback. `requestPermissions2` reserves an unused random request code, stores
 * the code and the permissions in the arguments, and attaches the fragment. The first `onResume`
 * either opens a settings screen through `ActivityLauncher` for permissions that need one, or
 * calls `dispatchPermissionRequest`. That method may first request a subset and defer the rest to
 * a nested request. After the settings screen returns, `onActivityResult` posts the fragment
 * itself as a Runnable, and `run` then dispatches the request. `onRequestPermissionsResult` checks
 * the statuses again, releases the code, removes the fragment and calls the callback. `onAttach`
 * locks the screen orientation and `onDetach` undoes the lock.
 */
package app.chat;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.wrapper.MultiTypeWrapper;

import handler.SplitRequestCallback;

import java.util.ArrayList;
import java.util.Random;

public final class PermissionRequestFragment extends Fragment implements Runnable {
    /**
     * Request codes currently in use, shared by all instances. A code is added in
     * `requestPermissions2` and removed in `onRequestPermissionsResult`.
     */
    public static final ArrayList pendingRequestCodes = new ArrayList();
    public ChatSendTask callback;
    /**
     * Set only by `requestPermissions2`. An instance made any other way has no request and removes
     * itself in `onResume`.
     */
    public boolean hasRequest;
    /**
     * The activity's requested orientation at attach time. -1 (unspecified) means this fragment
     * applied the lock and `onDetach` must clear it.
     */
    public int originalOrientation;
    public AuthCallback resultListener;
    /**
     * Keeps the start-up work in `onResume` to one run, even though the fragment can resume many
     * times.
     */
    public boolean started;
    /**
     * Set by the first matching `onActivityResult`, so later results don't schedule another
     * dispatch.
     */
    public boolean waitingForResult;

    public PermissionRequestFragment() {
    }

    public PermissionRequestFragment(int unused) {
    }

    public static void requestPermissions2(Activity activity, ArrayList requestPermissions, AuthCallback resultListener, ChatSendTask callback) {
        int requestCode;
        Integer requestCodeObj;
        boolean exists;
        PermissionRequestFragment fragment = new PermissionRequestFragment(0);
        Random random = new Random();
        do {
            // 2^8 = 256, so codes range from 0 to 255. The loop draws again until it finds a code
            // that no pending request is using.
            requestCodeObj = Integer.valueOf(random.nextInt((int) Math.pow(2.0d, 8.0d)));
            exists = pendingRequestCodes.contains(requestCodeObj);
            requestCode = requestCodeObj.intValue();
        } while (exists);
        pendingRequestCodes.add(requestCodeObj);
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        args.putStringArrayList("request_permissions", requestPermissions);
        fragment.setArguments(args);
        // The callback and listener live only in fields, not in the Bundle. Retaining the instance
        // keeps them when the activity is recreated.
        fragment.setRetainInstance(true);
        fragment.hasRequest = true;
        fragment.callback = callback;
        fragment.resultListener = resultListener;
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The fragment is added without a view, using its `toString()` as tag.
        // `commitAllowingStateLoss` lets the add go through even after the activity has saved its
        // state.
        fragmentManager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fragment without a request removes itself and does nothing more.
        if (!this.hasRequest) {
            FragmentManager fragmentManager = getActivity().getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            return;
        }
        if (!this.started) {
            this.started = true;
            Bundle args = getArguments();
            Activity activity = getActivity();
            if (args != null && activity != null) {
                ArrayList<String> permissions = args.getStringArrayList("request_permissions");
                if (permissions != null && !permissions.isEmpty()) {
                    boolean handledSpecial = false;
                    int permissionsSize = permissions.size();
                    int i = 0;
                    while (i < permissionsSize) {
                        String permission = permissions.get(i);
                        i++;
                        String permission2 = permission;
                        ProductListAdapter helper = RecognizingListener.helper;
                        boolean isRuntimePermission = DeviceFragment.isRuntimePermission(permission2);
                        // A permission is sent to a settings screen when `isRuntimePermission`
                        // accepts it and the helper reports it as not handled.
                        // `MANAGE_EXTERNAL_STORAGE` qualifies only on R or later.
                        if (isRuntimePermission && !RecognizingListener.helper.isPermissionHandled(activity, permission2) && (DeviceFragment.isROrLater() || !AppLog2.equalsPermission(permission2, "android.permission.MANAGE_EXTERNAL_STORAGE"))) {
                            String[] strArr = new String[1];
                            strArr[0] = permission2;
                            ArrayList permissionList = AppLog2.toPermissionList(strArr);
                            Intent intent = null;
                            // Intent choice: an empty list opens app settings. A single entry gets
                            // its own intent. Before T, the notification pair maps to the
                            // `NOTIFICATION_SERVICE` intent. On R or later, the three storage
                            // permissions map to the `MANAGE_EXTERNAL_STORAGE` intent. Every other
                            // mix falls back to app settings.
                            if (permissionList.isEmpty()) {
                                intent = DeviceFragment.buildAppSettingsIntent(activity);
                            } else if (!permissionList.isEmpty()) {
                                boolean hasRuntimePermission = false;
                                int permissionListSize = permissionList.size();
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= permissionListSize) {
                                        break;
                                    }
                                    String candidate = (String) permissionList.get(i2);
                                    i2++;
                                    if (DeviceFragment.isRuntimePermission(candidate)) {
                                        hasRuntimePermission = true;
                                        break;
                                    }
                                }
                                if (hasRuntimePermission) {
                                    switch (permissionList.size()) {
                                        case 1:
                                            String permission3 = (String) permissionList.get(0);
                                            intent = RecognizingListener.helper.buildPermissionIntent(activity, permission3);
                                            break;
                                        case 2:
                                            if (!DeviceFragment.isTOrLater() && AppLog2.containsPermission(permissionList, "android.permission.NOTIFICATION_SERVICE") && AppLog2.containsPermission(permissionList, "android.permission.POST_NOTIFICATIONS")) {
                                                intent = RecognizingListener.helper.buildPermissionIntent(activity, "android.permission.NOTIFICATION_SERVICE");
                                            } else {
                                                intent = DeviceFragment.buildAppSettingsIntent(activity);
                                            }
                                            break;
                                        case 3:
                                            if (DeviceFragment.isROrLater() && AppLog2.containsPermission(permissionList, "android.permission.MANAGE_EXTERNAL_STORAGE") && AppLog2.containsPermission(permissionList, "android.permission.READ_EXTERNAL_STORAGE") && AppLog2.containsPermission(permissionList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                intent = RecognizingListener.helper.buildPermissionIntent(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                                            } else {
                                                intent = DeviceFragment.buildAppSettingsIntent(activity);
                                            }
                                            break;
                                        default:
                                            intent = DeviceFragment.buildAppSettingsIntent(activity);
                                            break;
                                    }
                                } else {
                                    // When no entry passes `isRuntimePermission`, only a
                                    // single-entry list gets its own intent; longer lists open app
                                    // settings.
                                    int permissionListSize2 = permissionList.size();
                                    if (permissionListSize2 != 1) {
                                        intent = DeviceFragment.buildAppSettingsIntent(activity);
                                    } else {
                                        String permission4 = (String) permissionList.get(0);
                                        intent = RecognizingListener.helper.buildPermissionIntent(activity, permission4);
                                    }
                                }
                            }
                            // Each qualifying permission launches with this fragment's request
                            // code, so `onActivityResult` recognizes the return. Setting
                            // `handledSpecial` postpones the normal request until that result
                            // arrives.
                            ActivityLauncher.launchForResult(new MultiTypeWrapper(13, this), intent, getArguments().getInt("request_code"));
                            handledSpecial = true;
                        }
                    }
                    if (!handledSpecial) {
                        dispatchPermissionRequest();
                    }
                }
            }
        }
    }

    /**
     * Asks the system for the stored permissions. In three cases one permission is held back, the
     * rest are requested first, and the held-back one is requested afterwards.
     */
    public final void dispatchPermissionRequest() {
        Activity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return;
        }
        int requestCode = args.getInt("request_code");
        ArrayList<String> permissions = args.getStringArrayList("request_permissions");
        if (permissions != null && !permissions.isEmpty()) {
            // Example on T: `[BODY_SENSORS, BODY_SENSORS_BACKGROUND]` first requests
            // `[BODY_SENSORS]`, and the background permission follows.
            if (DeviceFragment.isTOrLater() && permissions.size() >= 2 && AppLog2.containsPermission(permissions, "android.permission.BODY_SENSORS_BACKGROUND")) {
                ArrayList filtered = new ArrayList(permissions);
                filtered.remove("android.permission.BODY_SENSORS_BACKGROUND");
                requestFiltered(activity, permissions, filtered, requestCode);
                return;
            } else if (DeviceFragment.isQOrLater() && permissions.size() >= 2 && AppLog2.containsPermission(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                ArrayList filtered2 = new ArrayList(permissions);
                filtered2.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                requestFiltered(activity, permissions, filtered2, requestCode);
                return;
            } else if (DeviceFragment.isQOrLater() && AppLog2.containsPermission(permissions, "android.permission.ACCESS_MEDIA_LOCATION") && AppLog2.containsPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                ArrayList filtered3 = new ArrayList(permissions);
                filtered3.remove("android.permission.ACCESS_MEDIA_LOCATION");
                requestFiltered(activity, permissions, filtered3, requestCode);
                return;
            } else {
                // `toArray` allocates a correctly sized array when the one passed in is too small,
                // so the `size - 1` length only sets the element type.
                requestPermissions((String[]) permissions.toArray(new String[permissions.size() - 1]), requestCode);
                return;
            }
        }
    }

    // Requests the filtered permissions first; the rest follow once that request completes
    public final void requestFiltered(Activity activity, ArrayList requestPermissions, ArrayList filtered, int requestCode) {
        // What is left after removing the filtered entries is the held-back part. `[A, B_BG]`
        // filtered to `[A]` leaves `[B_BG]`.
        ArrayList deniedPermissions = new ArrayList(requestPermissions);
        int filteredSize = filtered.size();
        int i = 0;
        while (i < filteredSize) {
            String permission = (String) filtered.get(i);
            i++;
            deniedPermissions.remove(permission);
        }
        // The nested request uses a new fragment with its own code. The `s_2` object carries this
        // fragment, the activity, the held-back list, the full list and the original code.
        requestPermissions2(activity, filtered, new SplitRequestCallback(), new androidx.room.s_2(this, activity, deniedPermissions, requestPermissions, requestCode));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return;
        }
        Bundle args = getArguments();
        Activity activity = getActivity();
        // The listener check limits delivery to one time, because the listener is cleared just
        // below.
        if (activity == null || args == null || this.resultListener == null || requestCode != args.getInt("request_code")) {
            return;
        }
        // Both references are taken and then cleared, so a repeated call fails the check above.
        ChatSendTask callback = this.callback;
        this.callback = null;
        AuthCallback resultListener = this.resultListener;
        this.resultListener = null;
        Handler handler = AppLog2.mainHandler;
        // Instead of keeping the system's value, the status is read again through `resolveStatus`
        // in these cases: runtime permissions, `GET_INSTALLED_APPS`, `READ_MEDIA_IMAGES` or
        // `READ_MEDIA_VIDEO` on API 34 and up, `WRITE_EXTERNAL_STORAGE` on T with target SDK 33 or
        // higher, and permissions whose minimum SDK is above the device's.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            ProductListAdapter helper = RecognizingListener.helper;
            if (DeviceFragment.isRuntimePermission(permission)) {
                grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
            } else if (AppLog2.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 34 || !(AppLog2.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") || AppLog2.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO"))) {
                    if (DeviceFragment.isTOrLater() && activity.getApplicationInfo().targetSdkVersion >= 33) {
                        if (AppLog2.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
                        } else if (DeviceFragment.getPermissionMinSdk(permission) > sdkInt) {
                            grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
                        }
                    } else if (DeviceFragment.getPermissionMinSdk(permission) > sdkInt) {
                        grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
                    }
                } else {
                    grantResults[i] = RecognizingListener.resolveStatus(activity, permission);
                }
            }
        }
        ArrayList permissionList = AppLog2.toPermissionList(permissions);
        // Frees the request code for reuse and detaches the fragment, which triggers `onDetach`
        // and the orientation restore.
        pendingRequestCodes.remove(Integer.valueOf(requestCode));
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        ProductListAdapter helper = RecognizingListener.helper;
        ArrayList granted = new ArrayList();
        // 0 is `PERMISSION_GRANTED`. Granted names are taken from `permissionList` by the same
        // index as the grant results.
        for (int i2 = 0; i2 < grantResults.length; i2++) {
            if (grantResults[i2] == 0) {
                granted.add(permissionList.get(i2));
            }
        }
        // Only when every permission is granted does the callback get `onGranted(true)`.
        if (granted.size() == permissionList.size()) {
            resultListener.getClass();
            if (callback != null) {
                callback.onGranted(true);
                return;
            }
            return;
        }
        ArrayList denied = new ArrayList();
        // -1 is `PERMISSION_DENIED`. Any other value ends up in neither list.
        for (int i2 = 0; i2 < grantResults.length; i2++) {
            if (grantResults[i2] == -1) {
                denied.add(permissionList.get(i2));
            }
        }
        int deniedSize = denied.size();
        int j = 0;
        while (true) {
            if (j >= deniedSize) {
                break;
            }
            String permission2 = (String) denied.get(j);
            j++;
            if (RecognizingListener.helper.shouldShowRationale(activity, permission2)) {
                break;
            }
        }
        resultListener.getClass();
        // A partial outcome calls `onDenied` first, then `onGranted(false)` if at least one
        // permission was granted.
        if (callback != null) {
            callback.onDenied();
        }
        if (!granted.isEmpty() && callback != null) {
            callback.onGranted(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        Bundle args = getArguments();
        // Only the first result that matches this fragment's request code goes on.
        if (activity == null || args == null || this.waitingForResult || requestCode != args.getInt("request_code")) {
            return;
        }
        ArrayList<String> permissions = args.getStringArrayList("request_permissions");
        if (permissions != null && !permissions.isEmpty()) {
            this.waitingForResult = true;
            Handler handler = AppLog2.mainHandler;
            // Delay before requesting again: 200 ms on R or later, otherwise 300 ms. EMUI or
            // Huawei devices use 300 ms. MIUI on R or later uses 1000 ms when battery-optimization
            // exemption is in the list.
            long checkDelay = DeviceFragment.isROrLater() ? 200L : 300L;
            if (!TextUtils.isEmpty(DeviceFragment.getSystemProperty("ro.build.version.emui")) || DeviceFragment.isHuaweiDevice()) {
                checkDelay = 300;
            } else if (DeviceFragment.isMiuiDevice() && DeviceFragment.isROrLater() && AppLog2.containsPermission(permissions, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                checkDelay = 1000;
            }
            // Posts this fragment as the Runnable, so `run` performs the delayed dispatch.
            AppLog2.mainHandler.postDelayed(this, checkDelay);
        }
    }

    @Override
    public final void run() {
        // If the fragment was removed during the delay, nothing is requested.
        if (!isAdded()) {
            return;
        }
        dispatchPermissionRequest();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the callback is dropped here; `resultListener` keeps its reference.
        this.callback = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        // The current orientation is locked only when the activity's requested orientation is
        // unspecified (-1). A value the activity set itself is left alone.
        if (activity == null || (this.originalOrientation = activity.getRequestedOrientation()) != -1) {
            return;
        }
        Handler handler = AppLog2.mainHandler;
        int requestedOrientation = -1;
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            // Configuration orientation 1 is portrait and 2 is landscape. The requested values are
            // 1 or 9 (portrait or reverse portrait) and 0 or 8 (landscape or reverse landscape),
            // chosen by whether the rotation is reversed.
            if (orientation != 1) {
                if (orientation != 2) {
                    // An undefined orientation leaves the activity unlocked.
                    return;
                }
                if (AppLog2.isRotationReversed(activity)) {
                    requestedOrientation = 8;
                } else {
                    requestedOrientation = 0;
                }
            } else {
                if (AppLog2.isRotationReversed(activity)) {
                    requestedOrientation = 9;
                } else {
                    requestedOrientation = 1;
                }
            }
            activity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        // Clears the lock only if this fragment found the orientation unspecified and something is
        // set now.
        if (activity != null && this.originalOrientation == -1 && activity.getRequestedOrientation() != -1) {
            activity.setRequestedOrientation(-1);
        }
    }
}
