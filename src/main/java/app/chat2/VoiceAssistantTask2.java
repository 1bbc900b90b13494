/*
 * Starts reading a chat message aloud. Kind 0 reposts the task as kind 1 on the main handler after
 * 300 ms; kind 1 makes a PlayStateListener the session, looks up the message by its utteranceId,
 * stops current playback, marks the message playing and starts ML Kit language identification,
 * whose SpeechRecognitionCallback then speaks or resets.
 */
package app.chat2;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import app.util3.AppUtils;
import app.util3.MainHandlerHolder;

/**
 * 语音助手朗读消息的任务
 */
public final class VoiceAssistantTask2 implements Runnable {
    public final int kind;
    public final VoiceAssistantViewModel viewModel;
    public final String taskId;

    public VoiceAssistantTask2(VoiceAssistantViewModel viewModel, String taskId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        VoiceAssistantViewModel viewModel = this.viewModel;
        String taskId = this.taskId;

        switch (kind) {
            case 0:
                // Kind 1 therefore runs on the main thread, 300 ms after this call.
                MainHandlerHolder.mainHandler.postDelayed(new VoiceAssistantTask2(viewModel,taskId,1), 300L);
                break;
            default:
                PlayStateListener listener = new PlayStateListener(viewModel,taskId);
                // The session is replaced before any check, so it changes even when the method
                // returns early below.
                viewModel.session = listener;
                VoiceAssistantViewModel viewModel2 = (VoiceAssistantViewModel) listener.ownerRef.get();
                if (viewModel2 == null) return;

                List<AIChatListItem> currentList = null;

                if (viewModel2.chatListData != null) {
                    currentList = (List) viewModel2.chatListData.getValue();
                }
                if (currentList == null) return;

                String utteranceId = listener.utteranceId;
                AIChatListItem chatItem = VoiceAssistantViewModel.findItemBySid(utteranceId, currentList);
                // A missing item or empty message stops here, after the session change but before
                // any playback state is touched.
                if (chatItem == null || TextUtils.isEmpty(chatItem.getMsg())) {
                    return;
                }

                viewModel2.stopPlaying();

                // Set before identification starts, so SpeechRecognitionCallback can tell whether
                // this message is still current.
                viewModel2.lastPlayedId = utteranceId;
                chatItem.setPlaying(true);
                viewModel2.postPlayingId(utteranceId);

                Task task1 = ((LanguageIdentifierImpl) AppUtils.getLanguageIdentifier()).identifyLanguage(chatItem.getMsg());

                SpeechRecognitionCallback resultCallback = new SpeechRecognitionCallback(listener, chatItem);
                // Success is delivered on the main thread; each listener gets its own callback
                // object holding the same listener and item.
                task1.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultCallback);
                task1.addOnFailureListener(new SpeechRecognitionCallback(listener, chatItem));
                break;
        }

    }
}
