package app.chat;

import android.app.Fragment;
import android.content.Intent;

import app.wrapper.MultiTypeWrapper;

/**
 * Opens a settings screen for a result on behalf of the fragment the wrapper holds.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launchForResult(MultiTypeWrapper starter, Intent intent, int requestCode) {
        ((Fragment) starter.target).startActivityForResult(intent, requestCode);
    }
}
