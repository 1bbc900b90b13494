package app.core2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A runtime permission request: a starts one for an activity, w adds permissions, o asks the
 * system for those not granted yet (the answer reaches the activity's
 * onRequestPermissionsResult) and keeps the caller's callback (callback).
 */
public final class r8_2 {
    public final Activity activity;
    public final List<String> permissions = new ArrayList<>();
    public Object callback;

    private r8_2(Activity activity) {
        this.activity = activity;
    }

    public static r8_2 a(Activity activity) {
        return new r8_2(activity);
    }

    public r8_2 w(String... names) {
        for (String name : names) {
            permissions.add(name);
        }
        return this;
    }

    public void o(Object callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0x5238);
        }
    }
}
