/*
 * Listener for speaking on/off changes, raw audio chunks and the current input level.
 */
package app.ai.tasks;

public interface RecordingListener {
    void onSpeakingChanged(boolean speaking);
    void onAudioData(byte[] data, int size);
    void onLevel(double level);
}
