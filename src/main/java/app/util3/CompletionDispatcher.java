/*
 * One completion listener class serving three targets, chosen by kind. Kind 0 stops and releases
 * the MediaPlayer it holds. Kind 1 ends a PlayerController's playback: it clears the pending
 * start, cancels the progress ticker, and reports completion and progress 100. Any other kind asks
 * a QhPsActivity to reset its playback.
 */
package app.util3;

import android.media.MediaPlayer;

import com.selviro.ai.ui.QhPsActivity;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int kind;
    /**
     * Its runtime type must match kind, because each case casts it without checking.
     */
    public final Object target;

    public CompletionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCompletion(MediaPlayer finishedPlayer) {
        switch (this.kind) {
            case 0:
                MediaPlayer player = (MediaPlayer) this.target;
                player.stop();
                player.release();
                break;
            case 1:
                PlayerController playerController = (PlayerController) this.target;
                playerController.startPending = false;
                playerController.handler.removeCallbacks(playerController.progressTicker);
                PlaybackListener listener = playerController.listener;
                if (listener != null) {
                    listener.onComplete2();
                    playerController.listener.onProgress(100);
                }
                break;
            default:
                QhPsActivity activity = (QhPsActivity) this.target;
                int i = QhPsActivity.REQUEST_TYPE_NONE;
                activity.resetPlayback();
                break;
        }
    }
}
