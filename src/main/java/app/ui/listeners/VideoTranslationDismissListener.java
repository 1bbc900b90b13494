package app.ui.listeners;

import android.content.DialogInterface;

import com.selviro.ai.ui.VideoTranslationActivity;

/**
 * Dialog dismiss listener of {@link VideoTranslationActivity}; handles a pending dismiss once.
 */
public final class VideoTranslationDismissListener implements DialogInterface.OnDismissListener {

    public final VideoTranslationActivity activity;

    public VideoTranslationDismissListener(VideoTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before stopAsrUi, so a repeated dismiss callback does nothing.
        if (activity.dismissPending) {
            activity.dismissPending = false;
            activity.stopAsrUi();
        }
    }
}
