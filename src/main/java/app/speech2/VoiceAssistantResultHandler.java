/*
 * Handles the language model reply for the voice assistant and also acts as the failure listener
 * of the language identification it starts. A completed, non-empty reply replaces the trailing
 * assistant placeholder (empty or the "generating" text) or is appended as a new assistant
 * message. Unless the assistant is paused, it then raises the shared status counter, which counts
 * active TTS, and identifies the reply's language. Success continues on the main thread through
 * TaskDispatcher with the answer. Failure lands in onFailure here, which undoes the increment.
 * PlaybackCallback lowers the same counter when speech ends.
 */
package app.speech2;

import android.text.TextUtils;

import app.assistant.TaskDispatcher;
import app.chat2.ChatResultHandler;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.LLMData;

/**
 * 语音助手的 LLM 结果回调，同时作为语言识别失败的回调。
 */
public final class VoiceAssistantResultHandler implements ResultCallback2, OnFailureListener {
    public final VoiceAssistantModelImpl voiceAssistant;

    public VoiceAssistantResultHandler(VoiceAssistantModelImpl owner) {
        this.voiceAssistant = owner;
    }

    @Override
    public void onFailure(Exception paramException) {
        // Balances the increment made before identification started; the clamp keeps the counter
        // at 0 or above.
        voiceAssistant.status-=1;

        if (voiceAssistant.status < 0) voiceAssistant.status = 0;
        LogUtil.logException(paramException, new StringBuilder("lang: "), "VoiceAssistantModelImplIfApi");
    }

    @Override
    public void onResult(Object paramT) {
        VoiceAssistantModelImpl owner = this.voiceAssistant;
        LLMData llmData = (LLMData) paramT;
        // Only state 2 is handled; other states and empty text return without touching the chat
        // list.
        if (llmData.getState() == 2){
            String answer = llmData.getText();
            if (android.text.TextUtils.isEmpty(answer)) return;
            owner.stopping=false;
            FileLogger.logInfo("VoiceAssistantModelImplIfApi", "LLM 返回完成");

            AIChatListItem last = owner.chatItems.isEmpty() ? null : owner.chatItems.get(owner.chatItems.size() - 1);
            String generating = AppUtils.appContext.getString(R.string.ysai_generating_content);
            boolean merged = false;
            // Role 1 marks an assistant message. The reply fills the placeholder instead of adding
            // a duplicate row.
            if (last != null && last.getRole() == 1
                    && (android.text.TextUtils.isEmpty(last.getMsg()) || generating.equals(last.getMsg()))) {
                String sid = last.getSid();
                // The backward search stops at the last item itself, since it carries that sid. A
                // new item with the reply replaces it and keeps the old playing flag.
                for (int i = owner.chatItems.size() - 1; i >= 0; i--) {
                    if (sid.equals(owner.chatItems.get(i).getSid())) {
                        AIChatListItem old = owner.chatItems.get(i);
                        AIChatListItem up = new AIChatListItem(old.getSid(), old.getRole(), answer);
                        up.setPlaying(old.isPlaying());
                        owner.chatItems.set(i, up);
                        merged = true;
                        System.currentTimeMillis();
                        ChatResultHandler cb = owner.chatListener;
                        if (cb != null) cb.dispatchResult(owner.chatItems);
                        break;
                    }
                }
            }
            if (!merged) {
                owner.addMessage(1, answer);
            }

            // stopping was cleared above, so at this point only paused can skip speech.
            if (owner.paused || owner.stopping) {
                // skip TTS
            } else {
                owner.status += 1;
                FileLogger.logInfo("VoiceAssistantModelImplIfApi", "TTS 入队, ttsActiveCount=" + owner.status + " 阻塞拾音");
                ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier())
                         .identifyLanguage(answer)
                         .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskDispatcher(owner, 12, answer))
                         .addOnFailureListener(new VoiceAssistantResultHandler(owner));
            }
            // Scheduled 150 ms later on every completed reply, whether or not speech was queued.
            MainHandlerHolder.mainHandler.postDelayed(new AsrTask2(owner, 2), 150);
        }
    }
}
