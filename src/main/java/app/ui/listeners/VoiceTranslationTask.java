/*
 * Debounced click handler for the voice translation screen. Modes 0 and 1 open the language
 * selector for side 1 or 2; any other mode flips the stored play type and refreshes its icon.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.util3.DebouncedClickListener;
import constants.AppConstants;

public final class VoiceTranslationTask extends DebouncedClickListener {
    /** Logic discriminator index. */
    public final int mode;
    public final VoiceTranslationActivity activity;
    
    public VoiceTranslationTask(VoiceTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClicked() {
        switch (mode) {
            case 0: VoiceTranslationActivity.showLanguageSelector(activity, 1); break;
            case 1: VoiceTranslationActivity.showLanguageSelector(activity, 2); break;
            default: {
                r_2 prefs = r_2.o();
                int defaultType = AppConstants.PLAY_TYPE_DEFAULT;
                // Toggles the play type between the default and the alternative one
                if (((SharedPreferences) prefs.c).getInt("vt_play_type", defaultType) == defaultType) {
                    r_2.o().z(AppConstants.PLAY_TYPE_ALT, "vt_play_type");
                } else {
                    r_2.o().z(defaultType, "vt_play_type");
                }
                activity.updatePlayTypeIcon();
                break;
            }
        }
    }
}
