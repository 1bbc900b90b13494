/*
 * Helpers that act on whatever music is playing through the system AudioManager:
 * pauseMediaPlayback sends a media pause key, playSilenceForFocus plays a bundled silent clip
 * while holding transient focus, and abandonFocus releases that focus. One shared
 * AudioFocusRequest is built once at class load, so the request and the later abandon refer to the
 * same object, which AudioManager needs in order to match them.
 */
package app.util3;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.calralix.audio.R;

public abstract class AudioFocusHelper {

    /**
     * Transient-gain request for music playback; AudioFocusListener receives focus changes for it.
     */
    public static final AudioFocusRequest focusRequest;

    static {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        builder.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
        );
        builder.setOnAudioFocusChangeListener(new AudioFocusListener());
        focusRequest = builder.build();
    }

    public static void pauseMediaPlayback(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Keys are sent only while some music is playing; a down then up pair forms one complete
        // press.
        if (audioManager.isMusicActive()) {
            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
            audioManager.dispatchMediaKeyEvent(keyDown);
            audioManager.dispatchMediaKeyEvent(keyUp);
        }
    }

    public static void abandonFocus(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocusRequest(focusRequest);
    }

    public static void playSilenceForFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Does nothing unless music is already playing.
        if (!audioManager.isMusicActive()) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.silence);
        mediaPlayer.setLooping(false);
        // Focus is requested before playback starts so the app currently holding focus gets a
        // transient loss.
        audioManager.requestAudioFocus(focusRequest);
        mediaPlayer.start();
        // Set after start(); CompletionDispatcher with mode 0 receives this player when the clip
        // ends.
        mediaPlayer.setOnCompletionListener(new CompletionDispatcher(0, mediaPlayer));
    }
}
