package testing;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.iflytek.sparkchain.core.StandIn;

import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;

/** The phone's loudspeaker: keeps what the app plays, registered with ShadowAudioTrack.addAudioDataListener. */
public final class Loudspeaker implements ShadowAudioTrack.OnAudioDataWrittenListener {
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    }

    /** The speech played so far, read back with the stand-ins' decoder. */
    public String heard() {
        synchronized (played) {
            return new StandIn.Decoder().feed(played.toByteArray());
        }
    }

    /** Forgets what was played. */
    public void clear() {
        synchronized (played) {
            played.reset();
        }
    }
}
