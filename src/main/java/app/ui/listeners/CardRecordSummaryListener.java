/*
 * Handles the record summary screen's callbacks. Confirming the redo dialog reruns the summary, a
 * tapped part seeks the player to that part's start, and a mark tap toggles the part in the view
 * model.
 */
package app.ui.listeners;

import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.List;

import app.ai.adapter.RecordPartListener;
import app.task.DialogCallback;

public final class CardRecordSummaryListener implements DialogCallback, RecordPartListener {
    public final CardRecordSummaryActivity activity;

    public CardRecordSummaryListener(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Nothing to do on cancel
    }

    /** Confirming "redo the mind map" starts the summary run again. */
    @Override
    public void onConfirm() {
        CardRecordSummaryActivity.startSummary(activity);
    }

    @Override
    public void onItemClicked(RecordPartListItem item) {
        List items = activity.recordPartAdapter.getCurrentList();
        int pos = items.indexOf(item);
        // A part starts at the previous item's time; the first item, or one not found (indexOf
        // gives -1), starts at 0. For pos 2 the seek goes to item 1's time.
        long time = 0;
        // Seeks to the end of the previous part
        if (pos > 0) {
            RecordPartListItem prevItem = (RecordPartListItem) items.get(pos - 1);
            time = prevItem.getTime();
        }
        activity.player.seekTo((int) time);
    }

    @Override
    public void onMarkClicked(RecordPartListItem item) {
        activity.viewModel.toggleMarked(item);
    }
}
