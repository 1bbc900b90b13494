/*
 * Decides, for each permission name, whether the app holds it, which screen the user is sent to
 * for it, and whether an explanation applies. The nine settings permissions each have their own
 * system query and settings action. Any other name falls through to the runtime grant state and
 * the app's own details page. RecognizingListener calls isPermissionHandled through its shared
 * helper, after it has treated permissions newer than the device as granted. shouldShowRationale
 * consults DeviceFragment's set, so settings permissions never lead to an explanation.
 */
package app.chat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * How each permission is checked, which screen grants it and whether to explain it: settings
 * permissions (DeviceFragment.SETTINGS_PERMISSIONS) through their own system checks and screens,
 * the others through the runtime permission state.
 */
public class ProductListAdapter {

    /** True when the permission is granted. */
    public boolean isPermissionHandled(Context context, String permission) {
        switch (permission) {
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                // Before Android 11 there is no all-files access, so holding
                // WRITE_EXTERNAL_STORAGE counts as the grant on older devices.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                        : ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                return context.getPackageManager().canRequestPackageInstalls();
            case "android.permission.SYSTEM_ALERT_WINDOW":
                return Settings.canDrawOverlays(context);
            case "android.permission.WRITE_SETTINGS":
                return Settings.System.canWrite(context);
            case "android.permission.NOTIFICATION_SERVICE":
                // The notification entry is answered by whether the app's notifications are
                // enabled, not by a runtime grant state.
                return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                return context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName());
            case "android.permission.SCHEDULE_EXACT_ALARM":
                // Before Android 12 exact alarms need no grant, so this returns true, and the
                // short-circuit keeps canScheduleExactAlarms from being called on releases that
                // lack it.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
            case "android.permission.PACKAGE_USAGE_STATS": {
                int mode = context.getSystemService(AppOpsManager.class).checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
                // Usage access is an app op. MODE_DEFAULT means the op defers to the manifest
                // permission, so that permission is checked. Any other mode counts only when it is
                // MODE_ALLOWED, so MODE_IGNORED or MODE_ERRORED gives false.
                return mode == AppOpsManager.MODE_DEFAULT
                        ? ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                        : mode == AppOpsManager.MODE_ALLOWED;
            }
            default:
                // Every name outside the settings cases uses the ordinary runtime grant state,
                // including runtime permissions newer than the device; RecognizingListener filters
                // those out first.
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The settings screen that grants the permission; the app's settings page for others. */
    public Intent buildPermissionIntent(Context context, String permission) {
        // Most settings actions below take this package URI as data, so the screen opens on this
        // app's own entry.
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent;
        switch (permission) {
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                break;
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                break;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                break;
            case "android.permission.WRITE_SETTINGS":
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
                break;
            case "android.permission.NOTIFICATION_SERVICE":
                // The app notification screen identifies the app by the EXTRA_APP_PACKAGE extra,
                // not by a data URI.
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                break;
            case "android.permission.ACCESS_NOTIFICATION_POLICY":
                // Notification policy access and usage access open system-wide lists, with no
                // package data; the user finds the app there.
                intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                break;
            case "android.permission.PACKAGE_USAGE_STATS":
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri);
                break;
            case "android.permission.SCHEDULE_EXACT_ALARM":
                intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, packageUri);
                break;
            default:
                // Runtime permissions have no dedicated screen, so the user is sent to the app's
                // details page to grant them by hand.
                intent = DeviceFragment.buildAppSettingsIntent(context);
                break;
        }
        return intent;
    }

    /** Whether the system asks to explain a denied runtime permission; never for settings ones. */
    public boolean shouldShowRationale(Activity activity, String permission) {
        // Settings permissions return false before the activity is asked. For runtime ones, the
        // system answers true after an earlier denial that the user did not mark as final.
        return !DeviceFragment.isRuntimePermission(permission) && activity.shouldShowRequestPermissionRationale(permission);
    }
}
