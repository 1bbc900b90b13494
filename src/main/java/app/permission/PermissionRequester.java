package app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.function.Action;
import app.task3.CameraTextureHolder;

/**
 * The invisible fragment that asks for permissions: pb is the request, task the step waiting for
 * the answer. Results come back through ResultHandler and run as actions on the main thread.
 */
public final class PermissionRequester extends Fragment {
    public CameraTextureHolder pb;
    public GrantListener task;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Whether the request survived (a fragment recreated by the system has lost it). */
    public boolean isActive() {
        return pb != null && task != null;
    }

    public void runSafely(Action action) {
        handler.post(action::invoke);
    }

    public boolean shouldShowRationale(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public Context requireHostContext() {
        return requireContext();
    }

    /** Back from the settings page: the permissions sent there are asked for again. */
    public void onSettingsReturned() {
        if (isActive()) {
            task.requestAgain(new ArrayList<>(pb.forwardedPermissions));
        }
    }
}
