/*
 * Receives playback state changes from the player. On completion, onProgress is called with 100.
 */
package app.util3;

public interface PlaybackListener {
    void onStart();
    void onPause();
    void onProgress(int progress);
    void onComplete2();
    void onStop();
    void onPrepared();
    void onSeekComplete();
}
