/*
 * Has its SoundEffectSettings owner reapply the effect settings when an audio effect gains or
 * loses control. PlayerController attaches one listener to each effect, with index 0, 1 or 2.
 */
package app.audio.player;

import android.media.audiofx.AudioEffect;

public final class ControlStatusListener implements AudioEffect.OnControlStatusChangeListener {

    public final int index;

    public final SoundEffectSettings owner;

    public ControlStatusListener(SoundEffectSettings owner, int index) {

        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
        // controlGranted is not read here, and every index calls applySettings.
        switch (this.index) {
            case 0:
                this.owner.applySettings();
                break;
            case 1:
                this.owner.applySettings();
                break;
            default:
                this.owner.applySettings();
        }

    }
}
