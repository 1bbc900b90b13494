/*
 * Handles the streamed LLMData of a voice-assistant reply and keeps the model's chat list in step.
 * State 0 opens a reply under a fresh UUID, state 1 writes partial text into that reply's list
 * item and redraws at most once every 80 ms, and state 2 stores the final text, closes the reply
 * and starts language identification unless the model is muted or stopped. The same class is also
 * the failure listener of that identification task.
 */
package model;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import app.speech2.AsrTask3;
import app.speech2.ResultCallback2;
import app.speech2.VoiceAssistantModelImpl2;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.LLMData;

import app.assistant.TaskDispatcher;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.MainHandlerHolder;

import java.util.UUID;

/**
 * 语音助手大模型结果回调，同时处理语种识别失败
 */
public final class RecognizerCallback implements ResultCallback2, OnFailureListener {
    public final VoiceAssistantModelImpl2 model;

    public RecognizerCallback(VoiceAssistantModelImpl2 model) {
        this.model = model;
    }

    @Override
    public void onResult(Object result) {
        VoiceAssistantModelImpl2 m = model;
        LLMData llmData = (LLMData)result;
        int state = llmData.getState();
        String text = llmData.getText();
        String currentText;
        
        // States other than 0, 1 and 2 are ignored.
        switch (state) {
            case 0:
                m.stopped = false;
                // currentText holds the id of the reply being streamed, not its text; a partial
                // that arrives while it is null is ignored.
                m.currentText = UUID.randomUUID().toString();
                return;
            case 1:
                if (m.currentText != null && !TextUtils.isEmpty(text)) {
                    // The search runs from the end of the list, where the current reply normally
                    // is. The item is replaced rather than changed in place, and its playing flag
                    // is copied over.
                    int idx = m.chatItems.size() - 1;
                    while (idx >= 0) {
                        if (m.currentText.equals(m.chatItems.get(idx).getSid())) {
                            AIChatListItem oldItem = m.chatItems.get(idx);
                            AIChatListItem newItem = new AIChatListItem(
                                    oldItem.getSid(), oldItem.getRole(), text);
                            newItem.setPlaying(oldItem.isPlaying());
                            m.chatItems.set(idx, newItem);
                            break;
                        }
                        --idx;
                    }
                    // No item has this id yet, so a role 1 item is appended and the list is sent
                    // at once without throttling.
                    if (idx < 0) {
                        // 新增条目时立即刷新，不做节流
                        m.chatItems.add(new AIChatListItem(m.currentText, 1, text));
                        m.lastUpdateTime = System.currentTimeMillis();
                        m.partialPending = false;
                        if (m.chatListener != null) {
                            m.chatListener.dispatchResult(m.chatItems);
                        }
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    long elapsed = currentTime - m.lastUpdateTime;
                    // Example: last dispatch at 1000 ms and an update at 1030 ms gives elapsed 30,
                    // so one AsrTask3 is posted for 50 ms later; partialPending blocks further
                    // posts meanwhile. An update at 1090 ms dispatches directly.
                    if (elapsed >= 80L) {
                        m.lastUpdateTime = currentTime;
                        m.partialPending = false;
                        if (m.chatListener != null) {
                            m.chatListener.dispatchResult(m.chatItems);
                        }
                    } else if (!m.partialPending) {
                        m.partialPending = true;
                        MainHandlerHolder.mainHandler.postDelayed(new AsrTask3(m, 2), 80L - elapsed);
                    }
                }
                return;
            case 2:
                if (m.currentText != null && !TextUtils.isEmpty(text)) {
                    currentText = m.currentText;
                    m.updateMessageText(currentText, text);
                    // Clearing the id makes late partials of this reply do nothing until state 0
                    // opens a new one.
                    m.currentText = null;
                    if (m.muted || m.stopped) {
                        return;
                    }
                    // Set before the identification starts; onFailure clears it again if
                    // identification fails.
                    m.recognizing = true;
                    Task task = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(text);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskDispatcher(m, 13, text));
                    // A new instance of this class goes on the task, and its onFailure() clears
                    // recognizing if identification fails.
                    task.addOnFailureListener(new RecognizerCallback(m));
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        model.recognizing = false;
        LogUtil.logError(e, new StringBuilder("lang fail: "), "VoiceAssistantModelImplMs");
    }
}
