/*
 * Swaps the speaker icon on a machine translation screen when posted as a Runnable. Kind 0
 * restores the normal speaker drawable; any other kind shows the selected one. The activity is
 * reached through the owner PlaybackCallback, and only speakerIcon changes.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.speech2.PlaybackCallback;
import ui.binding.MachineTranslationBinding;

public final class SpeakerIconRunnable implements Runnable {
    public final int kind;
    public final PlaybackCallback owner;

    public SpeakerIconRunnable(PlaybackCallback playbackCallback, int i) {
        this.kind = i;
        this.owner = playbackCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PlaybackCallback callback = owner;
                // Owner's target must be a MachineTranslationClick whose activity uses the
                // machine translation binding.
                BaseActivity activity = ((MachineTranslationClick) callback.target).activity;
                ((MachineTranslationBinding) activity.binding).speakerIcon.setImageResource(R.drawable.ai_ic_speaker);
                return;

            // Every kind other than 0 lands here and shows the selected-speaker drawable.
            default:
                PlaybackCallback callback2 = owner;
                BaseActivity activity2 = ((MachineTranslationClick) callback2.target).activity;
                ((MachineTranslationBinding) activity2.binding).speakerIcon.setImageResource(R.drawable.ai_ic_speaker_selected);
                return;
        }
    }
}
