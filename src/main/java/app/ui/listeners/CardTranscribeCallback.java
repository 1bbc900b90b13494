package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.speech2.RecognitionListener;
import app.util3.FileLogger;

/**
 * How the card summary screen's audio transcription goes: a loading tip while it runs, the options
 * dialog closed when it ends, and a failure shown in the result dialog. The transcript itself
 * reaches the view model through its recognizer's data listener.
 */
public final class CardTranscribeCallback implements RecognitionListener {
    public final CardRecordSummaryActivity activity;

    public CardTranscribeCallback(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(() -> {
            activity.loadingDialog.message = activity.getString(R.string.ysai_audio_file_trans_tip);
            activity.showLoading();
        });
    }

    /** The recognizer's estimate of the time left, in seconds. */
    @Override
    public void onError(int timeLeft) {
        FileLogger.logDebug("CardRecordSummaryActivity", "transcribe time left " + timeLeft);
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(this::close);
    }

    /** The transcription failed; message says why. */
    @Override
    public void onResult(String message) {
        activity.runOnUiThread(() -> {
            close();
            CardRecordSummaryActivity.showResultDialog(activity, false,
                    activity.getString(R.string.ysai_import_failed) + message);
        });
    }

    private void close() {
        if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismissAllowingStateLoss();
        }
        activity.dismissOptionsDialog();
    }
}
