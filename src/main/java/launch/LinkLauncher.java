package launch;

import android.content.Context;

import listeners.PrivacyClickListener;

/**
 * Opens the earbuds app's user agreement page.
 */
public final class LinkLauncher {

    private LinkLauncher() {
    }

    public static void start(Context context) {
        new PrivacyClickListener(context, 1).onClick(null);
    }
}
