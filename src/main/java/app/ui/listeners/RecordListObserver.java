/*
 * Updates the card record summary screen whenever the observed record list changes. A non-empty
 * list is submitted to the adapter, both empty-state views are hidden and the activity switches to
 * tab 1. A null or empty list shows the empty view, and shows the empty action only when
 * showEmptyView was true at construction. In that case the adapter keeps its previous list.
 */
package app.ui.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.List;

import ui.binding.CardRecordSummaryBinding;

public final class RecordListObserver implements Observer {
    public final CardRecordSummaryActivity activity;
    public final boolean showEmptyView;

    public RecordListObserver(CardRecordSummaryActivity cardRecordSummaryActivity, boolean showEmptyView) {
        this.activity = cardRecordSummaryActivity;
        this.showEmptyView = showEmptyView;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        if (list != null && !list.isEmpty()) {
            cardRecordSummaryActivity.recordPartAdapter.submitList(list);
            ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyAction.setVisibility(View.GONE);
            ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyView.setVisibility(View.GONE);
            cardRecordSummaryActivity.setTab(1);
            return;
        }
        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyAction.setVisibility(this.showEmptyView ? View.VISIBLE : View.GONE);
        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyView.setVisibility(View.VISIBLE);
    }
}
