package request;

import android.content.pm.PackageManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import results.CallbackAdapter;

/**
 * Runtime permissions asked of the user for one screen. Those already granted are not asked
 * again; the result names the granted and the denied ones. callback is the caller's own
 * listener for the request, kept with it.
 */
public final class PermissionRequest {
    public final FragmentActivity activity;
    public final List<String> permissions;
    public Object callback;

    public PermissionRequest(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** A request for the activity's permissions, named one by one with permission. */
    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity, new ArrayList<>());
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Asks for the permissions; listener hears the list of those granted. */
    public void callback(app.speech2.ResultCallback2 listener) {
        this.callback = listener;
        request(new CallbackAdapter(this, 18, listener));
    }

    public void request(final CallbackAdapter result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.onResult(permissions, missing);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions#" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answers) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    result.onResult(granted, denied);
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
