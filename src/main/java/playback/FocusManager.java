/*
 * Tracks one player's audio focus: requestFocus asks AudioManager for focus, abandonFocus releases
 * it, and setFocusState records the result and derives a volume of 0.2 for state 3 or 1.0
 * otherwise. API 26 and later use a cached AudioFocusRequest, while older releases use the legacy
 * listener calls. The manager, listener, request and player are stored as Object and cast on use,
 * so each must hold the expected type or the cast throws.
 */
package playback;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.google.android.exoplayer2.audio.AudioAttributes;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.Util;

public final class FocusManager {
    public Object audioManager;
    public Object focusListener;
    public Object focusRequest;
    public Object playerRef;
    public int focusType;
    public int focusState;
    public int focusChangeState;
    public float volume;

    /**
     * Does nothing while focusState is 0. A null manager, or on API 26+ a null request, skips the
     * platform call, but the state still drops to 0.
     */
    public void abandonFocus() {
        Object manager = this.audioManager;
        if (this.focusState == 0) return;
        if (Util.SDK_INT >= 26) {
            Object req = this.focusRequest;
            if (req != null && manager != null) {
                ((AudioManager) manager).abandonAudioFocusRequest((AudioFocusRequest) req);
            }
        } else if (manager != null) {
            ((AudioManager) manager).abandonAudioFocus((AudioFocusListener) this.focusListener);
        }
        setFocusState(0);
    }

    /**
     * An unchanged state leaves volume alone; otherwise a move from 1 to 3 sets volume to 0.2 and
     * a move from 3 to 0 sets it back to 1.0.
     */
    public void setFocusState(int state) {
        if (this.focusState == state) return;
        this.focusState = state;
        float newVol = state == 3 ? 0.2f : 1.0f;
        if (this.volume != newVol) {
            this.volume = newVol;
        }
    }

    /**
     * Passing type 1, or holding a focusType other than 1, releases focus instead. The platform is
     * asked only when fromResume is true and focusType is 1, and not when focusState is already 1.
     */
    public void requestFocus(int type, boolean fromResume) {
        if (type == 1) {
            abandonFocus();
            return;
        }
        int currentType = this.focusType;
        if (currentType != 1) {
            abandonFocus();
            return;
        }
        if (!fromResume) {
            return;
        }
        Object manager = this.audioManager;
        Object listener = this.focusListener;
        if (this.focusState == 1) return;
        if (Util.SDK_INT >= 26) {
            Object req = this.focusRequest;
            // The request is built once and kept in focusRequest, so later calls reuse the same
            // listener and attributes.
            if (req == null) {
                if (req == null) {
                    req = new AudioFocusRequest.Builder(currentType);
                } else {
                    AudioFocusRequest existing = (AudioFocusRequest) this.focusRequest;
                    Intrinsics.checkNotNull(existing);
                    req = new AudioFocusRequest.Builder(existing);
                }
                this.focusRequest = ((AudioFocusRequest.Builder) req)
                        .setAudioAttributes(AudioAttributes.DEFAULT.getAudioAttributesV21().audioAttributes)
                        .setWillPauseWhenDucked(false)
                        .setOnAudioFocusChangeListener((AudioFocusListener) listener)
                        .build();
            }
            int result = 0;
            if (manager != null) {
                AudioFocusRequest request = (AudioFocusRequest) this.focusRequest;
                Intrinsics.checkNotNull(request);
                result = ((AudioManager) manager).requestAudioFocus(request);
            }
            // Only a result of 1, the granted code, sets state 1; a null manager leaves result at
            // 0 and the state at 0.
            if (result == 1) {
                setFocusState(1);
                return;
            } else {
                setFocusState(0);
                return;
            }
        }
        int result = 0;
        if (manager != null) {
            // The legacy path requests focus on stream 3, the music stream, with focusType as the
            // gain type.
            result = ((AudioManager) manager).requestAudioFocus((AudioFocusListener) listener, 3, currentType);
        }
        if (result == 1) {
            setFocusState(1);
        } else {
            setFocusState(0);
        }
    }
}
