/*
 * Reacts to the recording parts list of RecordSummaryActivity. Marking an item is forwarded to the
 * view model, tapping an item seeks playback, and failure messages go to the activity's
 * showFailure.
 */
package app.ui.listeners;

import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.ai.adapter.RecordPartListener;

import java.util.List;

public final class RecordSummaryListener2 implements RecordPartListener {

    public final RecordSummaryActivity activity;

    public RecordSummaryListener2(RecordSummaryActivity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        RecordSummaryActivity.showFailure(activity, message);
    }

    @Override
    public void onMarkClicked(RecordPartListItem item) {
        activity.viewModel.toggleItemMark(item);
    }

    @Override
    public void onItemClicked(RecordPartListItem item) {
        long seekMillis;
        List<RecordPartListItem> items = activity.adapter.getCurrentList();
        int position = items.indexOf(item);
        // Playback starts from the time of the entry before the tapped one. For example, tapping
        // index 2 seeks to items[1].getTime(), while index 0, or an item missing from the list
        // (-1), seeks to 0.
        if (position > 0) {
            RecordPartListItem prevItem = items.get(position - 1);
            seekMillis = prevItem.getTime();
        } else {
            seekMillis = 0;
        }
        activity.playbackTimer.seekTo((int) seekMillis);
    }
}
