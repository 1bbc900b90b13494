/*
 * Runs an image-understanding chat. startChat validates the input, lists the user's image and text
 * plus a placeholder reply, then starts an asynchronous LLM request tagged with the reply key.
 * appendReply grows or replaces that reply entry in itemMap and republishes the whole list.
 * sessionRunning allows one request at a time, and playerLock guards the current TTS player that
 * stopPlayback ends. onCleared detaches the LLM binding and stops playback.
 */
package app.chat2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.dispatch.CallTransMsgBinding;
import app.speech2.TtsModelImpl3;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import app.voice2.ActivityActionCallbackWrapper;
import text.StringUtils;
import app.logging.LogUtil;
import analytics.Analytics;

public class ImageChatViewModel extends ViewModel {

    public static final int DEFAULT_MODE = 0;
    public MutableLiveData<AIChatImageUnderstandingListItem> itemLiveData;
    public MutableLiveData<List<AIChatImageUnderstandingListItem>> chatList;
    public MutableLiveData<String> statusLiveData;
    public MutableLiveData<String> resultLiveData;
    public MutableLiveData<Integer> errorLiveData;
    /**
     * Keyed by item tag and insertion-ordered; putting an existing key replaces the item but keeps
     * its position, so a growing reply stays in place.
     */
    public final LinkedHashMap<String, AIChatImageUnderstandingListItem> itemMap;
    /**
     * Holds the LLM in target and this view model in owner; onCleared nulls both, after which
     * startChat fails with code -1.
     */
    public final CallTransMsgBinding llmSession;
    public final TtsModelImpl3 taskRunner;
    public volatile PlayStateListener player;
    /**
     * Set when startChat accepts a request, and startChat refuses new input while it is set. A
     * failed arun clears it again, and so does the answer's last part (the LLM callback).
     */
    public volatile boolean sessionRunning;
    public final Object playerLock;
    public final Context appContext;


    public ImageChatViewModel() {
        itemMap = new LinkedHashMap<>();
        sessionRunning = false;
        player = null;
        playerLock = new Object();

        this.appContext = AppUtils.appContext;
        this.taskRunner = new TtsModelImpl3(1);
        CallTransMsgBinding sessionTransientInfo = new CallTransMsgBinding(22, false);
        ActivityActionCallbackWrapper sessionImageAction = new ActivityActionCallbackWrapper(7, sessionTransientInfo);
        // Replies get maxToken 2048, and the LLM uses a window memory of size 5.
        LLMConfig sessionConfig = (LLMConfig.builder()).maxToken(2048);
        Memory memory = Memory.windowMemory(5);
        LLM llm = LLMFactory.imageUnderstanding(sessionConfig, memory);
        sessionTransientInfo.target = llm;
        llm.registerLLMCallbacks(sessionImageAction);

        this.llmSession = sessionTransientInfo;
        this.llmSession.owner = this;
    }

    @Override
    public final void onCleared() {
        CallTransMsgBinding tempLlm = this.llmSession;
        // The owner is cleared before the LLM is stopped, and the target is nulled only when an
        // LLM was present.
        tempLlm.owner = null;
        LLM llm = (LLM) tempLlm.target;
        if (llm != null) {
            llm.stop();
            tempLlm.target = null;
        }
        // Passing null ends any playback without a follow-up task.
        stopPlayback(null);
    }

    public void publishItems() {
        // Copies the values in insertion order; postValue lets any thread call this, and the
        // latest posted list wins.
        List<AIChatImageUnderstandingListItem> newData = new ArrayList<>(itemMap.values());
        getChatList().postValue(newData);
    }

    public void appendReply(int status, String usrTag, String msg) {
        AIChatImageUnderstandingListItem item = itemMap.get(usrTag);
        // A status-2 entry is a placeholder that the next text replaces, and any other status
        // appends; an unknown tag starts fresh. For example, after the status-2 placeholder, a
        // chunk "Hel" with status 1 replaces it and a following "lo" yields "Hello".
        String msgCont = (item != null && item.getStatus() != 2) ? item.getMsg() + msg : msg;
        // Each call stores a new item rather than editing the old one, so observers of
        // itemLiveData receive a distinct object for every chunk.
        AIChatImageUnderstandingListItem newItem = new AIChatImageUnderstandingListItem(usrTag, 1, msgCont);
        newItem.setType(DEFAULT_MODE);
        newItem.setStatus(status);

        itemMap.put(usrTag, newItem);

        if (itemLiveData == null) {
            itemLiveData = new MutableLiveData<>();
        }
        itemLiveData.postValue(newItem);
        publishItems();
    }

    public MutableLiveData<List<AIChatImageUnderstandingListItem>> getChatList() {
        if (chatList == null)
            chatList = new MutableLiveData<>();
        return chatList;
    }

    public void cancelTasks() {
        taskRunner.finish();
    }

    // Stops the current playback; without one, the callback runs right away
    public void stopPlayback(DelayedTaskRunnable delayedTaskRunnable) {
        synchronized (playerLock) {
            if (this.player != null) {
                PlayStateListener player = this.player;
                FileLogger.logDebug("j", "stopPlay--->" + player.utteranceId);
                // The listener's end handler runs under playerLock before the TTS stop is
                // requested, and the runnable is handed to stopTts instead of being run here.
                player.onPlayEnded("j");
                TtsManagerHolder.ttsManager.stopTts(delayedTaskRunnable);
                this.player = null;
            } else {
                if (delayedTaskRunnable != null) {
                    delayedTaskRunnable.run();
                }
            }
        }
    }

    public String saveImage(String tag, byte[] data) {
        if (data == null || data.length == 0)
            return null;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Scaling to the bitmap's own width and height yields a same-size copy. If the bytes
            // cannot be decoded, decodeByteArray returns null and getWidth throws; the catch logs
            // this and null is returned.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            return AppUtils.saveBitmap(tag, scaledBitmap, appContext);
        } catch (Exception e) {
            LogUtil.errorException(e, new StringBuilder("saveImageToLocal error:"), "j");
        }
        return null;
    }

    // start ai chat
    public boolean startChat(String inputStr, boolean enabled, boolean outMode, byte[] imageData) {
        // A second call while a reply is pending shows a toast and changes nothing.
        if (sessionRunning) {
            FileLogger.logError("j", "session not finished");
            ToastUtil.show(appContext, appContext.getString(R.string.ysai_ai_running_tip));
            return false;
        }
        if (TextUtils.isEmpty(inputStr)) {
            return false;
        }
        // images larger than 4 MB are rejected
        if (!enabled || imageData == null || imageData.length <= 4194304L) {

            // Both keys add the text's hash to a fresh clock reading, and usrTag adds one more. At
            // 1000 ms with hash 5 they are "1006" and "1005". The same text in the same
            // millisecond gives the same keys and overwrites the earlier items.
            String usrTag = String.valueOf(System.currentTimeMillis() + 1 + inputStr.hashCode());
            this.sessionRunning = true;

            String timeKey = String.valueOf(System.currentTimeMillis() + inputStr.hashCode());
            String itemKeyImage = StringUtils.withSuffix(timeKey, "_img");
            String itemKeyMsg = StringUtils.withSuffix(timeKey, "_msg");

            // The image item comes first and is listed even if saving failed, in which case its
            // file path is null.
            if (enabled && outMode) {
                String savedPath = saveImage(timeKey, imageData);
                AIChatImageUnderstandingListItem imgItem = new AIChatImageUnderstandingListItem(itemKeyImage, 0);
                imgItem.setType(1);
                imgItem.setFilePath(savedPath);

                itemMap.put(itemKeyImage, imgItem);

                if (itemLiveData == null) {
                    itemLiveData = new MutableLiveData<>();
                }
                itemLiveData.postValue(imgItem);
                publishItems();
                FileLogger.logDebug("j", "addUserImage saveImageToLocal--->userTagImg: " + itemKeyImage + " path:" + savedPath);
            }

            AIChatImageUnderstandingListItem msgItem = new AIChatImageUnderstandingListItem(itemKeyMsg, DEFAULT_MODE, inputStr);
            msgItem.setType(DEFAULT_MODE);

            itemMap.put(itemKeyMsg, msgItem);

            if (itemLiveData == null) {
                itemLiveData = new MutableLiveData<>();
            }
            itemLiveData.postValue(msgItem);
            publishItems();

            // The user items and the status-2 placeholder are listed before the request runs, so
            // the first appended chunk of even a quick answer replaces the placeholder.
            appendReply(2, usrTag, appContext.getString(R.string.ysai_generating_content));

            boolean sessionStarted = false;
            int resultCode = -1;

            CallTransMsgBinding sessionTransientInfo = this.llmSession;

            if (((LLM) sessionTransientInfo.target) == null) {
                FileLogger.logError("b", "startChat failed,please setLLMConfig before!");
            } else if ((!TextUtils.isEmpty(inputStr)) && (!enabled || (imageData != null && imageData.length > 0))) {
                FileLogger.logDebug("b", "startChat 用户输入：" + inputStr + " 图片大小：" + (imageData == null ? null : Integer.valueOf(imageData.length)));
                if (enabled) {
                    ((LLM) sessionTransientInfo.target).clearHistory();
                    resultCode = ((LLM) sessionTransientInfo.target).arun(inputStr, imageData, usrTag);
                } else {
                    resultCode = ((LLM) sessionTransientInfo.target).arun(inputStr, usrTag);
                }
                // Only result code 0 counts as started; any other code ends up in the error reply.
                sessionStarted = resultCode == 0;
                FileLogger.logDebug("b", "startChat ret:" + resultCode + " isSuccess:" + sessionStarted + "usrTag:" + usrTag);
                if (sessionStarted) {
                    // Events are sent only when ResultKey.first.b is set, and speaking mode
                    // selects a separate event name; the failure branch uses the same scheme.
                    if (ResultKey.first.b) {
                        boolean speakingMode = AppStateHolder.state.isSpeakingMode();
                        Map<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        String evt;
                        if (speakingMode) {
                            evt = "image_recognition_success_microsoft";
                        } else {
                            evt = "image_recognition_success";
                        }
                        Analytics.logEvent((Context) ResultKey.first.d, evt, map);
                    }
                } else {
                    if (ResultKey.first.b) {
                        boolean speakingMode = AppStateHolder.state.isSpeakingMode();
                        Map<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        String evt;
                        if (speakingMode) {
                            evt = "image_recognition_failure_microsoft";
                        } else {
                            evt = "image_recognition_failure";
                        }
                        Analytics.logEvent((Context) ResultKey.first.d, evt, map);
                    }
                }
            } else {
                FileLogger.logError("b", "startChat failed, input is null");
            }
            boolean success = sessionStarted;

            // On failure the error code replaces the placeholder and sessionRunning is reset so
            // the user can retry.
            if (!success) {
                this.sessionRunning = false;
                // Since the placeholder has status 2, the reply becomes just, for example,
                // "Error:-1" when no LLM is set.
                appendReply(2, usrTag, "Error:" + resultCode);
            }
            return success;
        } else {
            FileLogger.logError("j", "The image exceeds the maximum limit by 4M");
            return false;
        }
    }

}
