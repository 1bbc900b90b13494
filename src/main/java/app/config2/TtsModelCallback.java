/*
 * Receives events from the TtsManager's current engine, which selectTtsModel registers it with.
 * Audio chunks are split into buffer-sized writes on the manager's AudioTrackPlayer. Start and end
 * events set isPlaying and notify listeners.
 */
package app.config2;

import app.log2.LogUtil;
import app.util3.AudioTrackPlayer;
import app.util3.FileLogger;

public final class TtsModelCallback {

    public final TtsManager ttsManager;

    public TtsModelCallback(TtsManager ttsManager) {
        this.ttsManager = ttsManager;
    }

    /**
     * Splits the audio into sections no larger than the player's buffer. Example: bufferSize 4096
     * and 10000 bytes give 3 sections at offsets 0, 4096 and 8192, the last 1808 bytes long. A
     * bufferSize of 0 gives 0 sections, so nothing is written; data smaller than the buffer goes
     * in one write.
     */
    public final void feedAudioData(String text, byte[] audioData) {
        AudioTrackPlayer audioTrackPlayer = ttsManager.audioTrack;
        if (audioData == null || audioData.length == 0) {
            return;
        }
        int sectionSize = audioTrackPlayer.bufferSize;
        int totalLength = audioData.length;
        int minSize = Math.min(sectionSize, totalLength);
        int sectionCount = 0;
        if (minSize != 0) {
            sectionCount = (totalLength % minSize == 0) ? totalLength / minSize : (totalLength / minSize) + 1;
        }
        int totalFull = sectionCount - 1;
        int totalRest = totalLength - (totalFull * minSize);
        for (int i = 0; i < sectionCount; i++) {
            if (i == totalFull) {
                audioTrackPlayer.write(i * minSize, totalRest, audioData);
            } else {
                audioTrackPlayer.write(i * minSize, minSize, audioData);
            }
        }
    }

    /**
     * isPlaying is cleared before listeners run, so a listener can start the next request without
     * it being dropped as a duplicate.
     */
    public final void onPlaybackDone(String text) {
        ttsManager.isPlaying = false;
        ttsManager.notifyPlayEnd(text);
        FileLogger.logDebug("TTSManager", "TTS end from model callback");
    }

    /**
     * Start goes to the global listeners and the tag's listener only; screenListener is not told.
     */
    public final void onPlaybackStart(String text) {
        ttsManager.isPlaying = true;
        TtsManager manager = ttsManager;
        LogUtil.logWithPrefix("notifyPlayStart tag = ", text, "TTSManager");
        for (Object listener : manager.listeners) {
            ((TtsListener) listener).onPlayStarted();
        }
        TtsListener listener = (TtsListener) manager.tagListeners.get(text);
        if (listener != null) {
            listener.onPlayStarted();
        }
    }

}
