/*
 * Single-method callback that receives one ListEntry per call.
 */
package app.ai.adapter;

import model.ListEntry;

public interface EntryListener {
    void onEntry(ListEntry entry);
}
