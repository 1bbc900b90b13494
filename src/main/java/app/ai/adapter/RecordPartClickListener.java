/*
 * Forwards a tap on a segment row to the adapter's RecordPartListener: action 0 calls
 * onItemClicked, and any other value calls onMarkClicked. The listener is read from the adapter at
 * tap time, so one set after binding still receives taps, and a null listener drops them.
 */
package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.RecordPartListItem;

public final class RecordPartClickListener implements View.OnClickListener {

    public final int action;
    public final RecordPartAdapter adapter;
    public final RecordPartListItem item;

    public RecordPartClickListener(RecordPartAdapter adapter, RecordPartListItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                RecordPartListener listener = adapter.listener;

                if (listener != null) {
                    listener.onItemClicked(item);
                }
                return;
            }
            default: {
                RecordPartListener listener = adapter.listener;

                if (listener != null) {
                    listener.onMarkClicked(item);
                }
                return;
            }
        }
    }
}
