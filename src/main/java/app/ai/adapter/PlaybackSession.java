package app.ai.adapter;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.ui.listeners.CardRecordListClickListener;
import app.voice2.ActivityActionCallbackWrapper;

/**
 * Taps on a card recording row. Kind 0, the row: in multi-select mode it toggles the row's
 * selection, else it opens the recording's summary. Kind 1, the row's delete icon: the row alone
 * is selected and the screen's delete confirmation follows.
 */
public final class PlaybackSession implements View.OnClickListener {
    public final MultiTypeRecordAdapter adapter;
    public final CardRecordListItem item;
    public final int kind;

    public PlaybackSession(MultiTypeRecordAdapter adapter, CardRecordListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActivityActionCallbackWrapper callback = (ActivityActionCallbackWrapper) adapter.payload;
        if (callback == null) {
            return;
        }
        CardRecordListActivity activity = (CardRecordListActivity) callback.target;
        if (kind == 0 && adapter.editMode) {
            item.setSel(!item.isSel());
            activity.updateRecordList(activity.recordList);
        } else if (kind == 0) {
            Intent intent = new Intent(activity, CardRecordSummaryActivity.class);
            intent.putExtra("id", item.getId());
            activity.startActivity(intent);
        } else {
            for (CardRecordListItem row : activity.recordList) {
                row.setSel(row.getId() == item.getId());
            }
            new CardRecordListClickListener(activity, 4).onClick(view);
        }
    }
}
