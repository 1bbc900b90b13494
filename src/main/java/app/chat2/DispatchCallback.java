/*
 * Routes several callbacks through one class, with target, extra and type fixed at construction.
 * As an OnSuccessListener it receives a language code and plays the message of the chat item in
 * extra through the shared TtsManager, registering target as a listener: type 1 uses an
 * AIChatListItem, and any other type an image-understanding item. As a ResultCallback, type 0
 * fills a stored CallTransInfoEntity with transcript rows and queues an insert. Any other type
 * resets a RecordViewModel and, when a callback is given, opens RecordSummaryActivity with the
 * saved id.
 */
package app.chat2;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultCallback;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.task3.ActivityResultCallback;
import app.voice2.VoiceCallbackHandler;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import callbacks.FailureListener;
import listeners.OnSuccessListener;
import app.logging.LogUtil;

public final class DispatchCallback implements ResultCallback, OnSuccessListener, com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Cast per type: PlayStateListener for playback, CallTransSummaryViewModel for type 0 results,
     * and RecordViewModel for other results.
     */
    public final Object target;

    /**
     * Per-type payload: the chat item to speak, the ArrayList of ChatListItem to save, or an
     * ActivityResultCallback that may be null.
     */
    public final Object extra;

    public final int type;

    public DispatchCallback(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 1: {
                AIChatListItem aiChatItem = (AIChatListItem) extra;
                PlayStateListener chat = (PlayStateListener) target;
                String code = (String) result;
                FileLogger.logDebug("AIChatViewModel", "语言代码：" + code);
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                ttsManager.addListener(chat);
                ttsManager.playTtsImmediately(
                        "AIChatViewModel",         // sessionID
                        aiChatItem.getMsg(),       // text
                        code);                     // lang
                break;
            }
            default: {
                AIChatImageUnderstandingListItem chatItem = (AIChatImageUnderstandingListItem) extra;
                PlayStateListener listener = (PlayStateListener) target;
                String code = (String) result;
                LogUtil.logWithPrefix("语言代码：", code, "j");
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                ttsManager.addListener(listener);
                ttsManager.playTtsImmediately(
                        "j",              // sessionID
                        chatItem.getMsg(),// text
                        code);            // lang
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0: {
                CallTransSummaryViewModel viewModel = (CallTransSummaryViewModel) target;
                ArrayList<ChatListItem> chatItems = (ArrayList<ChatListItem>) extra;
                CallTransInfoEntity param = (CallTransInfoEntity) result;
                
                // A null entity skips the save entirely.
                if (param != null) {
                    // 将 聊天记录列表 格式转为 JSON格式
                    param.listData = GsonHolder.gson.i(chatItems, new ChatListTypeToken().getType());
                    // 转写内容 赋值到 数据库列表的转写内容中
                    param.textData = viewModel.transcriptText;     // 普通转写内容
                    // 语言代码 赋值到 数据库列表的语言代码中
                    param.langOur = viewModel.languageCode;        // 语言代码
                    // 将转写内容存入数据库
                    ExecutorService executor = FeatureRepository.executor;           // 线程池
                    FeatureRepository repository = RepositoryHolder.repository; // 数据库
                    FailureListener listener = new FailureListener(23);

                    // The entity is written back with listData, textData and langOur replaced, and
                    // with its other fields as they were read.
                    executor.execute(new app.config2.InsertTask(repository, listener, param, 25));
                }
                break;
            }
            default: {
                RecordViewModel viewModel = (RecordViewModel) target;
                ActivityResultCallback resultCallback = (ActivityResultCallback) extra;
                Long param = (Long) result;
                // recordId is reset to -1 first, so the view model drops the saved record even
                // when no callback is given.
                viewModel.recordId = -1L;
                
                if (viewModel.activeData == null) {
                    viewModel.activeData = new MutableLiveData(Boolean.FALSE);
                }
                
                viewModel.activeData.postValue(Boolean.FALSE);
        
                if (resultCallback != null) {
                    // Reaches the activity through two casts: the callback's target must be a
                    // VoiceCallbackHandler whose own target is the RecordActivity, or a
                    // ClassCastException is thrown.
                    RecordActivity recordActivity = (RecordActivity) ((VoiceCallbackHandler) resultCallback.target).target;
                    FileLogger.logDebug(recordActivity.tag, "数据已保存 id = " + param);
                    long recordId = param;
                    // The new id is passed under the extra "id", and finishing the recording
                    // screen removes it from the back stack.
                    Intent intent = new Intent(recordActivity, RecordSummaryActivity.class);
                    intent.putExtra("id", recordId);
                    recordActivity.startActivity(intent);
                    recordActivity.finish();
                }
                break;
            }
        }
    }
}
