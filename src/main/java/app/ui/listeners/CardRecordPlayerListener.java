/*
 * Relays player events to the CardRecordSummaryActivity screen, logging each one under the
 * activity's tag. The play button's selected state turns on at start and off at pause or
 * completion. Progress ticks move the seek bar, and progress, start and seek completion each
 * refresh the position readout. Preparation fills in the total duration.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import ui.binding.CardRecordSummaryBinding;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.PlaybackListener;

public final class CardRecordPlayerListener implements PlaybackListener {
    public final CardRecordSummaryActivity activity;

    public CardRecordPlayerListener(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the activity's result dialog with the given text and false as its flag.
     */
    public void showText(String str) {
        CardRecordSummaryActivity.showResultDialog(this.activity, false, str);
    }

    @Override
    public void onSeekComplete() {
        FileLogger.logDebug("CardRecordSummaryActivity", "onSeekComplete");
        CardRecordSummaryActivity activity = this.activity;
        // Playback restarts after every seek, so seeking while paused resumes playback.
        activity.player.start();
        CardRecordSummaryActivity.updatePlaybackProgress(activity);
    }

    @Override
    public void onComplete2() {
        FileLogger.logDebug("CardRecordSummaryActivity", "onCompletion");
        int i = CardRecordSummaryActivity.NO_SELECTION;
        ((CardRecordSummaryBinding) this.activity.binding).ivPlay.setSelected(false);
    }

    @Override
    public void onProgress(int i) {
        LogUtil.logValue(i, "onProgressUpdate ", "CardRecordSummaryActivity");
        int i1 = CardRecordSummaryActivity.NO_SELECTION;
        CardRecordSummaryActivity activity = this.activity;
        ((CardRecordSummaryBinding) activity.binding).seekBar.setProgress(i);
        CardRecordSummaryActivity.updatePlaybackProgress(activity);
    }

    @Override
    public void onPrepared() {
        FileLogger.logDebug("CardRecordSummaryActivity", "onPrepared");
        int i = CardRecordSummaryActivity.NO_SELECTION;
        CardRecordSummaryActivity activity = this.activity;
        ((CardRecordSummaryBinding) activity.binding).tvDuration.setText(AppUtils.formatDuration(activity.player.getDuration()));
    }

    @Override
    public void onPause() {
        FileLogger.logDebug("CardRecordSummaryActivity", "onPause");
        int i = CardRecordSummaryActivity.NO_SELECTION;
        ((CardRecordSummaryBinding) this.activity.binding).ivPlay.setSelected(false);
    }

    @Override
    public void onStart() {
        FileLogger.logDebug("CardRecordSummaryActivity", "onStart");
        int i = CardRecordSummaryActivity.NO_SELECTION;
        CardRecordSummaryActivity activity = this.activity;
        ((CardRecordSummaryBinding) activity.binding).ivPlay.setSelected(true);
        CardRecordSummaryActivity.updatePlaybackProgress(activity);
    }

    @Override
    public void onStop() {
        // onStop only logs and leaves the play button state as it was.
        FileLogger.logDebug("CardRecordSummaryActivity", "onStop");
    }
}
