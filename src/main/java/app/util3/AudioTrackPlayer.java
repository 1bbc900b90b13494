/*
 * Plays chunks of audio through an AudioTrack at 16 kHz. start builds the track under the object
 * lock and takes a snapshot of the shared sessionCounter. write drops every chunk once that
 * counter has moved on, so raising the counter silences an old stream without stopping it. stop
 * detaches the track under the lock and tears it down outside it. write also takes the track under
 * the lock and checks it again before calling play.
 */
package app.util3;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicInteger;

public final class AudioTrackPlayer {
    /**
     * Shared by every player. Each start copies its current value into session, and write compares
     * the copy against the live value.
     */
    public static final AtomicInteger sessionCounter = new AtomicInteger();
    public AudioTrack track;
    public boolean useVoiceCall = false;
    public int sessionId = 0;
    public boolean playing = false;
    public int bufferSize = 0;
    public int session;

    public boolean start() {
        synchronized (this) {
            if (this.playing) {
                FileLogger.logError("AudioPlayer", "Player already started !");
                return true;
            }
            // Kept so a failed size query can fall back to the size from an earlier successful
            // start.
            int previousBufferSize = this.bufferSize;
            this.bufferSize = AudioTrack.getMinBufferSize(16000, 4, 2);
            // -1 and -2 are the error returns of getMinBufferSize. With no earlier size, for
            // example previous 0, start returns false; with previous 1280 the old 1280 is reused.
            if (this.bufferSize == -2 || this.bufferSize == -1) {
                FileLogger.logError("AudioPlayer", "Invalid parameter !");
                if (previousBufferSize > 0) {
                    this.bufferSize = previousBufferSize;
                } else {
                    return false;
                }
            }
            FileLogger.logDebug("AudioPlayer", "getMinBufferSize = " + this.bufferSize + " bytes !");
            // The track gets twice the minimum buffer. useVoiceCall chooses between the two usage
            // values.
            this.track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(this.useVoiceCall ? 2 : 1).setContentType(2).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(16000).setChannelMask(4).build())
                    .setSessionId(this.sessionId)
                    .setTransferMode(1)
                    .setBufferSizeInBytes(this.bufferSize * 2)
                    .build();
            // On an uninitialized track start returns false and playing stays false, so a later
            // start tries again.
            if (this.track.getState() == 0) {
                FileLogger.logError("AudioPlayer", "AudioTrack initialize fail !");
                return false;
            }
            this.playing = true;
            // Writes are accepted only while sessionCounter still equals this snapshot.
            this.session = sessionCounter.get();
            FileLogger.logDebug("AudioPlayer", "Start audio player success !");
            return true;
        }
    }

    public void stop() {
        AudioTrack activeTrack;
        synchronized (this) {
            if (!this.playing) {
                return;
            }
            FileLogger.logDebug("AudioPlayer", "Stop audio player !");
            this.playing = false;
            // The track is taken and the field cleared under the lock, so a concurrent write sees
            // playing false or a null track. The teardown then runs without holding the lock.
            activeTrack = this.track;
            this.track = null;
        }
        if (activeTrack == null) {
            return;
        }
        try {
            // flush only takes effect on a paused or stopped track, so a playing track is paused
            // first.
            if (activeTrack.getPlayState() == 3) {
                activeTrack.pause();
            }
            activeTrack.flush();
            activeTrack.stop();
        } catch (IllegalStateException e) {
            FileLogger.logWarn("AudioPlayer", "Stop audio player exception " + e.getMessage());
        } finally {
            // release runs even if pause, flush or stop threw.
            activeTrack.release();
        }
        FileLogger.logDebug("AudioPlayer", "Stop audio player success !");
    }

    public void write(int offset, int len, byte[] data) {
        AudioTrack activeTrack;
        synchronized (this) {
            if (!this.playing) {
                FileLogger.logError("AudioPlayer", "Player not started !");
                return;
            }
            // drop data written for an older session
            if (this.session != sessionCounter.get()) {
                return;
            }
            activeTrack = this.track;
            if (activeTrack == null) {
                FileLogger.logError("AudioPlayer", "AudioTrack is null !");
                return;
            }
        }
        try {
            // The write happens outside the lock, so stop may detach the track meanwhile. play is
            // called only if this track is still the current one and playing is still set.
            activeTrack.write(data, offset, len);
            synchronized (this) {
                if (this.playing && this.track == activeTrack) {
                    activeTrack.play();
                }
            }
        } catch (IllegalStateException e) {
            FileLogger.logError("AudioPlayer", "play exception " + e.getMessage());
        }
    }
}
