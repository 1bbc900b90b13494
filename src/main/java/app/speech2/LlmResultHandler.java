/*
 * Receives language-model results on behalf of a SpeechRecognizer2 and updates its chat state;
 * action 0 handles reply data and any other action handles errors. A state-1 reply overwrites a
 * placeholder entry in the recognizer's history and pushes the whole list to its list listener. A
 * state-2 reply removes that placeholder, adds the message for good, passes its id to the complete
 * listener and records token usage. Both paths are keyed on the recognizer's pendingId, which ties
 * the reply to one chat entry and is cleared once the reply ends or fails.
 */
package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LLMData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import app.chat2.LiveDataForwarder2;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.util3.FileLogger;

public final class LlmResultHandler implements ResultCallback2 {
    public final int action;
    public final SpeechRecognizer2 handler;

    public void handleResult(Object result) {
        int i = this.action;
        SpeechRecognizer2 speechRecognizer2 = this.handler;
        switch (i) {
            case 0:
                LLMData lLMData = (LLMData) result;
                LinkedHashMap linkedHashMap = speechRecognizer2.history;
                String text = lLMData.getText();
                // Without a pending id there is no entry to update, so replies that arrive after
                // completion or an error are ignored, as are data without text.
                if (speechRecognizer2.pendingId == null || text == null) {
                    return;
                }
                // The entry under pendingId is overwritten on each update, so the map holds one
                // item for this reply and LinkedHashMap keeps its original position in the list.
                if (lLMData.getState() == 1) {
                    linkedHashMap.put(speechRecognizer2.pendingId, new AIChatListItem(speechRecognizer2.pendingId, 1, text));
                    ArrayList arrayList = new ArrayList(linkedHashMap.values());
                    LiveDataForwarder2 liveDataForwarder2 = speechRecognizer2.listListener;
                    if (liveDataForwarder2 != null) {
                        liveDataForwarder2.dispatch(arrayList);
                        return;
                    }
                    return;
                }
                if (lLMData.getState() == 2) {
                    FileLogger.logDebug("AIChatModelImplGptAzure", "LLM reply: " + text);
                    // The placeholder leaves the map before the message is added, so the reply is
                    // not listed twice.
                    linkedHashMap.remove(speechRecognizer2.pendingId);
                    speechRecognizer2.addMessage(1, speechRecognizer2.pendingId, text);
                    String str = speechRecognizer2.pendingId;
                    if (!TextUtils.isEmpty(str)) {
                        LiveDataForwarder2 liveDataForwarder22 = speechRecognizer2.completeListener;
                        if (liveDataForwarder22 != null) {
                            liveDataForwarder22.dispatch(str);
                        }
                    }
                    // Cleared only after the complete listener has seen the id.
                    speechRecognizer2.pendingId = null;
                    // Usage is recorded under category 6 only when the reply reports a positive
                    // token count; zero or negative counts are skipped.
                    if (lLMData.getTotalTokens() > 0) {
                        ExecutorService executor = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.recordDuration(6, lLMData.getTotalTokens());
                        return;
                    }
                    return;
                }
                return;
            default:
                ErrorMsg errorMsg = (ErrorMsg) result;
                FileLogger.logError("AIChatModelImplGptAzure", "LLM error: " + errorMsg.getMessage());
                // Errors only log and release pendingId; a partial entry already in history stays
                // there.
                speechRecognizer2.pendingId = null;
                return;
        }
    }

    public LlmResultHandler(SpeechRecognizer2 speechRecognizer2, int i) {
        this.action = i;
        this.handler = speechRecognizer2;
    }

    @Override
    public final void onResult(Object data) {
        handleResult(data);
    }
}
