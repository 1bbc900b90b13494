/*
 * Receives playback start and end signals from TtsManager and TtsModelCallback; end signals carry
 * the request's tag.
 */
package app.config2;

public interface TtsListener {

    void onPlayEnded(String tag);

    void onPlayStarted();

}
