/*
 * Callbacks for a capture session: start, stop, level updates, and audio chunks with their sample
 * rate.
 */
package app.util3;

public interface AudioCaptureListener {
    void onStarted();
    void onAudio(int sampleRate, byte[] audio);
    void onStopped();
    void onLevel(double level);
}
