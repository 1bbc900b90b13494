/*
 * Callback that receives recording state changes and chunks of recorded audio bytes.
 */
package app.ai.tasks;

public interface AudioCallback {

    void onRecordStateChanged(boolean state, boolean flag);

    void onAudioData(byte[] data, int size);
}
