/*
 * Receives row taps and mark-icon taps from RecordPartAdapter's rows.
 */
package app.ai.adapter;

import com.selviro.ai.data.RecordPartListItem;

public interface RecordPartListener {
    void onItemClicked(RecordPartListItem item);
    void onMarkClicked(RecordPartListItem item);
}
