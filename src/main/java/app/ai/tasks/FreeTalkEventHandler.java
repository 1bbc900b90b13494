/*
 * Handles free-talk callbacks for the background service, with kind picking the payload: 0 a
 * Boolean flag, 1 an ErrorMsg, anything else an RTASRData segment. Updates to the talking,
 * startRequested and chatItems state are made while holding the service's monitor, so they do not
 * interleave. Segments are merged into chatItems keyed by sid, persisted and published, then
 * passed to TransUtil. Finished translations may also be spoken through the shared TtsManager.
 */
package app.ai.tasks;

import android.text.TextUtils;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.service.FreeTalkBgService;

import app.chat2.ChatPlayCallback;

import java.util.concurrent.ExecutorService;

import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.config2.AppStateHolder;
import app.config2.AppConfig;
import app.config2.TtsManagerHolder;
import app.config2.TtsManager;

import app.assistant.TransUtil;

public final class FreeTalkEventHandler {
    public final int kind;
    public final FreeTalkBgService service;

    public FreeTalkEventHandler(FreeTalkBgService service, int i) {
        this.kind = i;
        this.service = service;
    }

    public final void handle(Object obj) {
        int i = this.kind;
        FreeTalkBgService freeTalkBgService = this.service;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FreeTalkBgService instance = FreeTalkBgService.instance;
                synchronized (freeTalkBgService) {
                    // Once the service is being destroyed, the flags stay as they are and nothing
                    // is posted.
                    if (freeTalkBgService.isDestroying) {
                        return;
                    }
                    // A false flag ends an active session through stopFreeTalk. With no active
                    // session, it only clears the pending start request and reports not talking.
                    if (!booleanValue) {
                        if (freeTalkBgService.talking) {
                            freeTalkBgService.stopFreeTalk();
                        } else {
                            freeTalkBgService.startRequested = false;
                            FreeTalkBgService.talkingState.postValue(Boolean.FALSE);
                        }
                    } else if (!freeTalkBgService.startRequested) {
                        // A true flag with no pending start request stops the engine instead of
                        // starting a session. A repeated true while already talking changes
                        // nothing.
                        freeTalkBgService.engine.stop();
                    } else if (!freeTalkBgService.talking) {
                        // Entering a session sets talking before posting TRUE, then warms up
                        // translation and starts usage tracking for feature 1.
                        freeTalkBgService.talking = true;
                        FreeTalkBgService.talkingState.postValue(Boolean.TRUE);
                        TransUtil.warmUpTrans();
                        ExecutorService executorService = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.startFeature(1);
                    }
                    return;
                }
            case 1:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                FreeTalkBgService currentInstance = FreeTalkBgService.instance;
                // An error is logged and published to observers through lockHelper, then the
                // session is ended via stopFreeTalk.
                FileLogger.logError("FreeTalkBgService", "free talk error=" + errorMsg);
                FreeTalkBgService.lockHelper.postValue(errorMsg);
                freeTalkBgService.stopFreeTalk();
                return;
            default:
                RTASRData asrData = (RTASRData) obj;
                FreeTalkBgService activeInstance = FreeTalkBgService.instance;
                String pid = asrData.getSid();
                String data = asrData.getData();
                String srcLang = asrData.getSrcLang();
                String result = asrData.getTransData();
                String transLang = asrData.getTransLang();
                Role role = Role.valueOf(asrData.getTag());
                int dataState = asrData.getDataState();
                int tranState = asrData.getTranState();
                synchronized (freeTalkBgService) {
                    if (!TextUtils.isEmpty(pid) && role != null
                            && (!TextUtils.isEmpty(data) || !TextUtils.isEmpty(result) || dataState == 3)) {
                        // The merge starts from the stored row's source and translation, or from
                        // empty strings for a new sid.
                        ChatListItem existingItem = (ChatListItem) freeTalkBgService.chatItems.get(pid);
                        String finalSrc = existingItem == null ? "" : existingItem.getSrc();
                        String existingItemStr;
                        if (existingItem == null) {
                            existingItemStr = "";
                        } else {
                            existingItemStr = existingItem.getTrans();
                        }
                        boolean needPersist = false;
                        // Recognised text replaces the source when dataState is 1 or 2. Only a new
                        // row gets its leading punctuation trimmed, so later updates keep their
                        // text as given.
                        if ((dataState == 1 || dataState == 2) && !TextUtils.isEmpty(data)) {
                            finalSrc = existingItem == null ? AppUtils.trimLeadingPunct(data) : data;
                            needPersist = true;
                        }

                        // Finished translation segments are appended, not replaced: a stored Hello
                        // plus a result of " world" becomes "Hello world". For a new row, the
                        // combined text is trimmed of leading punctuation.
                        if (tranState == 2) {
                            existingItemStr += result;
                            existingItemStr = existingItem == null ? AppUtils.trimLeadingPunct(existingItemStr) : existingItemStr;
                            needPersist = true;
                        }

                        // An existing item whose role or languages changed must be replaced
                        if (existingItem != null
                                && (existingItem.getRole() != role
                                || !TextUtils.equals(existingItem.getSrcLang(), srcLang)
                                || !TextUtils.equals(existingItem.getTransLang(), transLang))) {
                            needPersist = true;
                        }

                        if (needPersist) {
                            // The rebuilt row keeps the creation time and playing flag of the row
                            // it replaces, so both survive each update.
                            ChatListItem chatListItem = new ChatListItem(pid, finalSrc, srcLang, existingItemStr, transLang, role, existingItem == null ? System.currentTimeMillis() : existingItem.getTime());
                            if (existingItem != null) {
                                chatListItem.setPlaying(existingItem.isPlaying());
                            }
                            // Storing, persisting and publishing all happen under the lock, so
                            // another event cannot run between them.
                            freeTalkBgService.chatItems.put(pid, chatListItem);
                            freeTalkBgService.persistChatItems();
                            freeTalkBgService.publishChatItems();
                        }
                    }
                }
                // These calls run for every segment, including ones that added no row, and they
                // run outside the lock.
                TransUtil.toTransData(asrData);
                TransUtil.warmUpAsr();
                // Playback needs a finished translation, an active app state, non-blank text, a
                // sid, and local TTS not allowed. Any failed check skips playback.
                if (asrData.getTranState() == 2) {
                    AppConfig appState = AppStateHolder.state;
                    if (appState.isActive) {
                        if (AppUtils.isBlank(asrData.getTransData())) {
                            return;
                        }
                        String sid = asrData.getSid();
                        String transData = asrData.getTransData();
                        String ttsLang = asrData.getTransLang();
                        boolean localTtsAllowed = appState.isLocalAllowed;
                        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(transData)) {
                            return;
                        }
                        if (localTtsAllowed) {
                            return;
                        }
                        TtsManager ttsManager = TtsManagerHolder.ttsManager;
                        // The callback is registered under the sid before playback starts, so
                        // events for this sid can find it.
                        ChatPlayCallback chatPlayCallback = new ChatPlayCallback(sid, ttsManager);
                        ttsManager.tagListeners.put(sid, chatPlayCallback);
                        ttsManager.playTtsImmediately(sid, transData, ttsLang);
                    }
                }
                return;
        }
    }
}
