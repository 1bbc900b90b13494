package app.core2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import common.PermissionManager;

/**
 * A runtime permission request: with starts one for an activity, permission adds permissions,
 * request keeps the caller's callback (callback) and hands the request on to PermissionManager,
 * which asks the system for those not granted yet and tells the callback the answer.
 */
public final class RuntimePermissionRequest {
    public final Activity activity;
    public final List<String> permissions = new ArrayList<>();
    public Object callback;

    private RuntimePermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static RuntimePermissionRequest with(Activity activity) {
        return new RuntimePermissionRequest(activity);
    }

    public RuntimePermissionRequest permission(String... names) {
        for (String name : names) {
            permissions.add(name);
        }
        return this;
    }

    public void request(Object callback) {
        this.callback = callback;
        PermissionManager.with(activity).request(permissions.toArray(new String[0])).addCallback(callback);
    }
}
