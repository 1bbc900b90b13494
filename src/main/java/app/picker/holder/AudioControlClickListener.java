/*
 * Handles clicks on an AudioHolder's controls, chosen by type. Type 0 rewinds by 3000 ms, type 1
 * skips forward by 3000 ms, and any other value passes the click to the holder's listener as a
 * play request. Each seek updates the progress bar first, then sets the time label and seeks the
 * player from the clamped progress, so all three stay in step.
 */
package app.picker.holder;

import android.view.View;
import android.widget.ProgressBar;

import com.luck.picture.lib.utils.DateUtils;
import app.permission2.DialogController;

public final class AudioControlClickListener implements View.OnClickListener {
    public final AudioHolder owner;
    public final int type;

    public AudioControlClickListener(AudioHolder holder, int i) {
        this.type = i;
        this.owner = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioHolder holderVar = this.owner;
                ProgressBar progressBar = holderVar.progressBar;
                // The value is computed as a long and clamped before the cast. Example: progress
                // 2000 gives -1000, which resets the bar to 0.
                long j = progressBar.getProgress() - 3000L;
                if (j <= 0) {
                    progressBar.setProgress(0);
                } else {
                    progressBar.setProgress((int) j);
                }
                holderVar.timeView.setText(DateUtils.formatDurationTime(progressBar.getProgress()));
                holderVar.mediaPlayer.seekTo(progressBar.getProgress());
                return;
            case 1:
                AudioHolder holderVar2 = this.owner;
                ProgressBar progressBar2 = holderVar2.progressBar;
                long j2 = progressBar2.getProgress() + 3000L;
                // Example: with max 60000 and progress 58500, the sum 61500 is clamped to 60000.
                if (j2 >= progressBar2.getMax()) {
                    progressBar2.setProgress(progressBar2.getMax());
                } else {
                    progressBar2.setProgress((int) j2);
                }
                holderVar2.timeView.setText(DateUtils.formatDurationTime(progressBar2.getProgress()));
                holderVar2.mediaPlayer.seekTo(progressBar2.getProgress());
                return;
            default:
                DialogController controller = this.owner.listener;
                if (controller != null) {
                    controller.onPlayClick();
                    return;
                }
                return;
        }
    }
}
