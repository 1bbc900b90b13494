package app.ui.listeners;

import android.content.DialogInterface;

import com.selviro.ai.ui.VideoTranslationActivity;

/**
 * Dialog dismiss listener of {@link VideoTranslationActivity}; brings back a floating window the
 * language selector hid.
 */
public final class VideoTranslationDismissListener implements DialogInterface.OnDismissListener {

    public final VideoTranslationActivity activity;

    public VideoTranslationDismissListener(VideoTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before the floating window is shown again, so a repeated dismiss
        // does nothing.
        if (activity.floatingWasShown) {
            activity.floatingWasShown = false;
            activity.showFloatingWindow();
        }
    }
}
