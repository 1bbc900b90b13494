package permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Permissions that Android does not grant through the plain runtime dialog: each needs its own
 * flow (a settings screen, or a separate request after the foreground ones).
 */
public final class SpecialPermissions {

    public static final Set<String> all = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.BODY_SENSORS_BACKGROUND")));

    private SpecialPermissions() {
    }
}
