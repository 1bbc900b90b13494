/*
 * Debounced click handler on the record list screen that opens the shared language selector for a
 * summary. Action 0 takes a language list that depends on the shared config, and any other action
 * uses LanguageConstant's items. Both paths may first log an analytics event and then reset the
 * selection so only the first item is selected. Both then show activity.sizeFormatter with a
 * SelectionHandler that refers back to this task, using code 27 for action 0 and 28 otherwise. The
 * dialog is configured and shown only when it is not already added.
 */
package app.ui.listeners;

import android.content.Context;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.RecordListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import analytics.Analytics;
import app.util3.DebouncedClickListener;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import constants.AppConstants;
import app.task.LanguageSelectorDialog;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.VoiceLocales;
import app.media.LanguageConstant;
import task.SelectionHandler;

public final class RecordSummaryTask extends DebouncedClickListener {

    public final int action;
    public final RecordListActivity activity;

    public RecordSummaryTask(RecordListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        int action = this.action;
        RecordListActivity activity = this.activity;
        switch (action) {
            case 0:
                r_2 prefs = ResultKey.first;
                if (prefs.b) {
                    AppConfig config = AppStateHolder.state;
                    boolean isSpeakingMode = config.isSpeakingMode();

                    HashMap<String, Object> event = new HashMap<String, Object>();
                    event.put("count", 1);
                    // In speaking mode the key gets a different suffix, so uses in that mode are
                    // counted under a separate event.
                    String key = isSpeakingMode ? "recording_summary_use_local_microsoft" : "recording_summary_use_local";

                    Analytics.onEvent((Context) prefs.d, key, event);
                }

                AppConfig config = AppStateHolder.state;
                ArrayList langList;
                // Speaking mode uses the region locales. Otherwise the server type chooses the
                // list: ENGINE_PRIMARY and ENGINE_SECONDARY share one list, ENGINE_FALLBACK has
                // its own, and any other type gets the default list.
                if (config.isSpeakingMode()) {
                    langList = VoiceLocales.getRegionLocales();
                } else {
                    int serverType = config.getServerType();
                    if (serverType == AppConstants.ENGINE_PRIMARY || serverType == AppConstants.ENGINE_SECONDARY) {
                        langList = LanguageLists.iflyrecLanguages;
                    } else if (serverType == AppConstants.ENGINE_FALLBACK) {
                        langList = LanguageLists.iflyrecFallbackLanguages;
                    } else {
                        langList = LanguageLists.defaultLanguages;
                    }
                }

                // Flags left over from an earlier choice are cleared, and item 0 is marked, so the
                // first language is preselected each time. An empty list would make get(0) throw
                // IndexOutOfBoundsException.
                Iterator<LanguageItem> iter = langList.iterator();
                while (iter.hasNext()) {
                    iter.next().selected = false;
                }
                ((LanguageItem) langList.get(0)).selected = true;

                SelectionHandler callback = new SelectionHandler(27, this);
                LanguageSelectorDialog selector = activity.sizeFormatter;
                // If the dialog is already added, its list and callback stay as they were, though
                // the selection flags above have already been reset.
                if (!selector.isAdded()) {
                    selector.languages = langList;
                    selector.callback = callback;
                    selector.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;

            default:
                r_2 analyticsProvider = ResultKey.first;
                if (analyticsProvider.b) {
                    AppConfig config2 = AppStateHolder.state;
                    boolean isSpeakingMode2 = config2.isSpeakingMode();

                    HashMap<String, Object> event2 = new HashMap<String, Object>();
                    event2.put("count", 1);
                    String key2 = isSpeakingMode2 ? "recording_summary_use_realtime_microsoft" : "recording_summary_use_realtime";

                    Analytics.onEvent((Context) analyticsProvider.d, key2, event2);
                }

                // The realtime path ignores speaking mode and server type for the list choice and
                // always uses LanguageConstant's items.
                ArrayList realtimeLangs = LanguageConstant.getLanguageItems();
                Iterator<LanguageItem> realtimeIter = realtimeLangs.iterator();
                while (realtimeIter.hasNext()) {
                    realtimeIter.next().selected = false;
                }
                ((LanguageItem) realtimeLangs.get(0)).selected = true;

                SelectionHandler realtimeCallback = new SelectionHandler(28, this);
                LanguageSelectorDialog realtimeSelector = activity.sizeFormatter;
                if (!realtimeSelector.isAdded()) {
                    realtimeSelector.languages = realtimeLangs;
                    realtimeSelector.callback = realtimeCallback;
                    realtimeSelector.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
        }
    }
}
