package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Facts about the device and the permissions the permission request needs: which permissions
 * are granted on a settings screen instead of the system prompt, the release that brought each
 * permission, and the vendor of the system.
 */
public final class DeviceFragment {
    /** Permissions the user grants on a settings screen. */
    static final Set<String> SETTINGS_PERMISSIONS = new HashSet<>(Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.PACKAGE_USAGE_STATS",
            "android.permission.SCHEDULE_EXACT_ALARM",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"));

    private DeviceFragment() {
    }

    /** True for a permission granted on a settings screen (see SETTINGS_PERMISSIONS). */
    public static boolean isRuntimePermission(String permission) {
        return SETTINGS_PERMISSIONS.contains(permission);
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isTOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** The API level that brought the permission (23 for the older runtime permissions). */
    public static int getPermissionMinSdk(String permission) {
        switch (permission) {
            case "android.permission.POST_NOTIFICATIONS":
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
            case "android.permission.READ_MEDIA_AUDIO":
            case "android.permission.BODY_SENSORS_BACKGROUND":
            case "android.permission.NEARBY_WIFI_DEVICES":
                return 33;
            case "android.permission.BLUETOOTH_SCAN":
            case "android.permission.BLUETOOTH_CONNECT":
            case "android.permission.BLUETOOTH_ADVERTISE":
            case "android.permission.SCHEDULE_EXACT_ALARM":
                return 31;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return 30;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
            case "android.permission.ACTIVITY_RECOGNITION":
            case "android.permission.ACCESS_MEDIA_LOCATION":
                return 29;
            case "android.permission.ACCEPT_HANDOVER":
                return 28;
            case "android.permission.ANSWER_PHONE_CALLS":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                return 26;
            default:
                return 23;
        }
    }

    /** The app's page in the system settings. */
    public static Intent buildAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** A system property, or "" when it is not set or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    public static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiDevice() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }
}
