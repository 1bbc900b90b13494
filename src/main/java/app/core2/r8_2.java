package app.core2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import common.PermissionManager;

/**
 * A runtime permission request: a starts one for an activity, w adds permissions, o keeps the
 * caller's callback (callback) and hands the request on to PermissionManager, which asks the
 * system for those not granted yet and tells the callback the answer.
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
        PermissionManager.with(activity).request(permissions.toArray(new String[0])).addCallback(callback);
    }
}
